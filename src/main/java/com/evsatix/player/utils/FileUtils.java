/*
 * Manages downloads from start to finish for the app. addTask and saveTask first store the
 * requesting task as JSON under its key and then hand a downloader task to the DownloadManager.
 * updateStatus, getTask and deleteTask later use that key to find the stored download and the
 * saved request again. The single instance registers one listener that turns every downloader
 * update into broadcasts carrying aggregate progress. There are also static helpers that check
 * permissions and play, open or copy finished downloads.
 */
package com.evsatix.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.downloader.core.DownloadListener;
import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.core.DownloadStatus;
import com.evsatix.downloader.util.DownloadNameUtils;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.own.models.db.entity.DownloadTask;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads and the files they produce. Download tasks go to the downloader's DownloadManager,
 * which keeps them and fetches them into StoragePaths.downloadDir. A task is found again by its
 * key: the seed id for a film's seed, the destination file id for a 3D resource.
 */
public class FileUtils {
    /**
     * It is created eagerly when the class loads, so the progress listener is registered exactly
     * once for the life of the process.
     */
    private static final FileUtils INSTANCE = new FileUtils();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Passes every change of a download on to the screens: HTTP_UPDATE_PROGRESS with "data" = the
     * running count, their total speed and the changed task's status as state, and
     * HTTP_UPDATE_COMPLETED once a task has finished.
     */
    private final DownloadListener progressListener = new DownloadListener() {
        @Override
        public void onTaskUpdate(com.evsatix.downloader.model.DownloadTask task) {
            Context context = AppContext.getContext();
            // The count and speed are recalculated over all running downloads on every update, so
            // the broadcast describes the whole queue and not only the task that changed.
            DownloadTask data = getDownloadState();
            data.setState(task.getStatus());
            context.sendBroadcast(new Intent("HTTP_UPDATE_PROGRESS").putExtra("data", data));
            if (task.getStatus() == DownloadStatus.COMPLETED) {
                context.sendBroadcast(new Intent("HTTP_UPDATE_COMPLETED"));
            }
        }
    };

    private FileUtils() {
        // Only INSTANCE calls this private constructor, so no duplicate listener, and so no
        // duplicate broadcast, can be added.
        DownloadManager.getInstance().addListener(progressListener);
    }

    public static boolean hasPermission(String permission, Context context) {
        return PermissionUtils.hasPermission(context, permission);
    }

    /**
     * Asks for the permission with the system dialog; the answer comes to the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(String permission, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Opens the app's page in the system settings, where storage access can be granted once the
     * system dialog is no longer offered.
     */
    public static void requestStoragePermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * True when the download with this key has finished; with checkFile, only while its file is
     * still there.
     */
    public static boolean isDownloaded(String key, boolean checkFile) {
        com.evsatix.downloader.model.DownloadTask task = DownloadManager.getInstance().findTask(key);
        // An unknown key gives false. Without checkFile, a completed download whose file was
        // deleted still counts as downloaded.
        return task != null && task.getStatus() == DownloadStatus.COMPLETED
                && (!checkFile || new File(task.getPath()).exists());
    }

    /**
     * The download of this seed, or null if it was never started.
     */
    public static com.evsatix.downloader.task.DownloadTask findDownloadTask(String seedId) {
        return DownloadManager.getInstance().findTask(seedId);
    }

    /**
     * Plays a finished download in the app's player.
     */
    public static void play(Context context, com.evsatix.downloader.model.DownloadTask task) {
        CacheVideoEntity video = new CacheVideoEntity();
        video.setFileName(task.getFileName());
        video.setPath(task.getPath());
        video.setFileSize(task.getTotalBytes());
        // The player receives a folder that holds just this one video, named after the file.
        PlayFolder folder = new PlayFolder();
        folder.setType(PlayFolder.TYPE_VIDEO);
        folder.setName(task.getFileName());
        folder.addVideo(video);
        Intent intent = new Intent(context, PlayerMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be the application context
        // and not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extar_video", new PlayBean(10112, folder));
        context.startActivity(intent);
    }

    /**
     * Opens a finished download that is not a video with an app chosen for its kind of file.
     */
    public static void open(Context context, com.evsatix.downloader.model.DownloadTask task) {
        File file = new File(task.getPath());
        String name = file.getName();
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared under the package name plus
        // ".fileprovider", or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                type == null ? "*/*" : type);
        // This gives the chosen app temporary read access to the content URI, which it could not
        // open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts downloading a 3D resource (task's url, file name, destination file id, cover and
     * size). fileType 0 is a video.
     */
    public void addTask(DownloadTask task, int fileType) {
        // The request is saved before the download starts, so getTask can already find it when the
        // first update arrives. A null destination file id skips the saving but still downloads.
        keep(task.getDestFileId(), task);
        download(task.getUrl(), task.getFileName(), task.getDestFileId(), task.getImgUrl(),
                task.getFileSize(), fileType);
    }

    /**
     * Starts downloading a film's seed (its link URL and file name, or the film title as name),
     * kept under the seed id. fileType 0 is a video.
     */
    public void saveTask(DownloadTask task, int fileType) {
        // An empty file name falls back to the title. If both are empty, download() derives the
        // name from the link URL.
        String name = TextUtils.isEmpty(task.getFileName()) ? task.getTitle() : task.getFileName();
        keep(task.getSeedId(), task);
        // A size of 0 leaves the downloader's total unset, because download() only sets sizes
        // above zero.
        download(task.getLinkUrl(), name, task.getSeedId(), null, 0, fileType);
    }

    /**
     * Status 1 (pending) queues the stored download of this task again, from the task's url (set
     * again after the link was resolved; an empty url makes it fail).
     */
    public void updateStatus(DownloadTask task, int status) {
        // The seed id wins when present, which matches the key saveTask used. Otherwise the
        // destination file id is used, as in addTask.
        String key = TextUtils.isEmpty(task.getSeedId()) ? task.getDestFileId() : task.getSeedId();
        com.evsatix.downloader.model.DownloadTask stored = DownloadManager.getInstance().findTask(key);
        // Any status other than PENDING, or a key the manager does not know, does nothing.
        if (stored == null || status != DownloadStatus.PENDING) {
            return;
        }
        com.evsatix.downloader.model.DownloadTask update =
                new com.evsatix.downloader.model.DownloadTask(task.getUrl(), stored.getPath());
        // The new task keeps the stored id and path, so it stands for the same download and file
        // with only the URL replaced.
        update.setId(stored.getId());
        DownloadManager.getInstance().addTask(update);
    }

    /**
     * The task a download was asked for with, so that LinkPresenter.resolveLink can find its url
     * again; a download kept by none restarts from the url it has.
     */
    public DownloadTask getTask(com.evsatix.downloader.model.DownloadTask stored) {
        String json = SharedPrefs.getString(AppContext.getContext(), "download_tasks", stored.getKey(), null);
        if (json != null) {
            // This is the JSON written by keep(), parsed back into the app's own DownloadTask.
            return JSON.parseObject(json, DownloadTask.class);
        }
        DownloadTask task = new DownloadTask();
        task.setUrl(stored.getUrl());
        // If no request was saved, the downloader's key acts as the destination file id, so
        // updateStatus would find the download again by it.
        task.setDestFileId(stored.getKey());
        return task;
    }

    /**
     * Stops and forgets a download, and removes its file.
     */
    public void deleteTask(com.evsatix.downloader.model.DownloadTask task) {
        DownloadManager.getInstance().delete(task.getId(), true);
        // keep() never saves under a null key, so there is nothing to remove in that case.
        if (task.getKey() != null) {
            SharedPrefs.remove(AppContext.getContext(), "download_tasks", task.getKey());
        }
    }

    /**
     * The running downloads' count and total speed (bytes per second).
     */
    public DownloadTask getDownloadState() {
        List<com.evsatix.downloader.model.DownloadTask> running = DownloadManager.getInstance().getDownloadingTasks();
        long speed = 0;
        for (com.evsatix.downloader.model.DownloadTask task : running) {
            // Tasks without a speed are skipped. A speed string is read as a whole number and
            // multiplied by 1024, so "150" adds 153600.
            if (task.getSpeed() != null) {
                speed += Long.parseLong(task.getSpeed()) * 1024;
            }
        }
        DownloadTask state = new DownloadTask();
        state.setDownloadingCount(running.size());
        state.setSpeed(speed);
        return state;
    }

    /**
     * Copies of the downloader's tasks for a list to show: a row marks its copy (e.g. as paused on
     * a tap), never the downloader's own task.
     */
    @SuppressWarnings("unchecked")
    public static List<com.evsatix.downloader.model.DownloadTask> copyOf(List<com.evsatix.downloader.model.DownloadTask> tasks) {
        // Serializing and reading back gives a deep copy, so every task in the list must be
        // Serializable.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Wrapping the tasks in an ArrayList makes the written container serializable whatever
            // list type the caller passed.
            out.writeObject(new ArrayList<>(tasks));
            out.close();
            return (List<com.evsatix.downloader.model.DownloadTask>) new ObjectInputStream(
                    new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Either failure, such as a task that is not serializable, surfaces as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the task as asked for under its download key (seed id or destination file id).
     */
    private void keep(String key, DownloadTask task) {
        if (key != null) {
            SharedPrefs.putString(AppContext.getContext(), "download_tasks", key, JSON.toJSONString(task));
        }
    }

    private void download(String url, String fileName, String key, String iconUrl, long size, int fileType) {
        // When no name is given, it is derived from the URL.
        if (TextUtils.isEmpty(fileName)) {
            fileName = DownloadNameUtils.getFileName(url);
        }
        // Every character in \ / : * ? " < > | becomes an underscore, so "a/b:c.mp4" becomes
        // "a_b_c.mp4" and the name cannot point into another folder.
        fileName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        com.evsatix.downloader.model.DownloadTask task =
                new com.evsatix.downloader.model.DownloadTask(url, StoragePaths.downloadDir + fileName);
        task.setFileName(fileName);
        task.setKey(key);
        task.setIconUrl(iconUrl);
        task.setFileType(fileType);
        if (size > 0) {
            task.setTotalBytes(size);
        }
        // The key set above is what findTask, isDownloaded and deleteTask look the download up by
        // later.
        DownloadManager.getInstance().addTask(task);
    }
}
