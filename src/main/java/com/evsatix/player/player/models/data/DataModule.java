/*
 * Keeps the play list database in step with the files under StoragePaths.rootDir. scanVideos walks
 * the folder tree, adds each file with a video extension as a single video and removes rows whose
 * file has vanished. loadVideos and moveOut are deferred Observables. They reach the same
 * PlayFolderStore only when subscribed, on the subscriber's thread.
 */
package com.evsatix.player.player.models.data;

import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.model.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;

/**
 * The local videos: the scan of the app's storage folder into the play list database, the videos
 * of one folder, and moving videos out of their folder.
 */
public class DataModule extends RetrofitProvider implements BaseModel {
    /**
     * Matched against the text after the last dot, lowercased, so "clip.MKV" counts and
     * "notes.txt" does not.
     */
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList("mp4", "m4v", "3gp", "3g2",
            "mkv", "webm", "avi", "mov", "flv", "wmv", "asf", "ts", "m2ts", "mpg", "mpeg", "rm", "rmvb", "vob"));

    @Inject
    public DataModule() {
    }

    /**
     * Adds the videos found under the app's storage folder as single videos and drops the stored
     * ones whose file is gone. Nothing changes when the folder cannot be read (no permission, no
     * storage). Returns the number of videos added.
     */
    public int scanVideos() {
        File root = new File(StoragePaths.rootDir);
        // listFiles gives null when the path is missing, is not a folder or cannot be read.
        // Returning here skips both the insert pass and the pruning pass.
        if (root.listFiles() == null) {
            return 0;
        }
        List<ScanItem> items = new ArrayList<>();
        collectVideos(root, items);
        PlayFolderStore store = PlayFolderStore.getInstance(AppContext.getContext());
        int added = 0;
        for (ScanItem item : items) {
            // insertVideo is false for a path already stored, so only new videos are counted and a
            // known video keeps its folder and play position.
            if (store.insertVideo(item)) {
                added++;
            }
        }
        // Pruning covers every stored path, including videos in user folders and in the private
        // folder, not only the single videos.
        for (String path : store.queryVideoPaths()) {
            if (!new File(path).exists()) {
                store.deleteVideo(path);
            }
        }
        return added;
    }

    /**
     * Depth-first walk; a subfolder whose listing is null is skipped without stopping the rest.
     */
    private void collectVideos(File dir, List<ScanItem> items) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, items);
            } else {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // dot > 0 leaves out names without a dot and names that only start with one, such
                // as ".mp4".
                if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US))) {
                    items.add(new ScanItem(file));
                }
            }
        }
    }

    /** The videos of a user folder, each as an entry of type 1102. */
    public Observable<List<PlayFolder>> loadVideos(final PlayFolder folder) {
        // folder.getId() is read when the Observable is subscribed, not when it is built.
        return Observable.fromCallable(() -> PlayFolderStore.getInstance(AppContext.getContext())
                .queryVideoEntries(folder.getId()));
    }

    /** Takes the videos of the given entries out of their folder, back to the single videos. */
    public Observable<Boolean> moveOut(final List<PlayFolder> entries) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = PlayFolderStore.getInstance(AppContext.getContext());
            for (PlayFolder entry : entries) {
                // Folder id 0 puts each video back among the single videos. For a single-video
                // entry the videos come from its own list; for a folder entry they are the stored
                // rows.
                for (MediaEntity video : store.videosOf(entry)) {
                    store.moveVideo(video.getPath(), 0);
                }
            }
            // Always true; a database error reaches the subscriber's onError instead.
            return true;
        });
    }
}
