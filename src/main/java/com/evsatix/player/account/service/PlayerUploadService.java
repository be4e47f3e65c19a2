/*
 * Started service that turns a NewVersionBean into a DownloadManager request and then waits for
 * the matching completion broadcast. onCreate registers the receiver, onStartCommand enqueues at
 * most one request and stores its id in downloadId, and the receiver compares each broadcast's id
 * with that value. On success the receiver launches the package installer, and in either case it
 * stops the service. onDestroy unregisters the receiver that onCreate registered.
 */
package com.evsatix.player.account.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.vplayme.R;
import com.evsatix.player.bean.NewVersionBean;

/**
 * Fetches the package of a new app version (extra "version", a NewVersionBean) with the system
 * download manager and opens the installer once it is complete. With "is_need_noti" the finished
 * download stays in the notification bar. One download at a time: further starts are ignored
 * until it ends.
 */
public class PlayerUploadService extends Service {

    private static final String PACKAGE_TYPE = "application/vnd.android.package-archive";

    private DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued yet. Otherwise it holds the id that enqueue returned,
     * which the completion broadcast carries. This code never clears it.
     */
    private long downloadId = -1;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is sent for every finished download on the device, so downloads with
            // another id are skipped.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            // null when the download failed.
            Uri file = downloadManager.getUriForDownloadedFile(downloadId);
            if (file != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(file, PACKAGE_TYPE);
                // NEW_TASK is needed to start an activity from a service context, and the read
                // grant lets the installer open the content URI that the download manager
                // returned.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
            // Runs on failure too, so the service ends after its one download either way.
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the download provider, another process.
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a receiver registered at runtime must state whether other apps may send
            // to it.
            registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(completeReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives null, which leads to the stop branch below.
        NewVersionBean version = intent == null ? null : (NewVersionBean) intent.getSerializableExtra("version");
        // Starts a download only when none is running yet and a URL is present. A start that
        // arrives while a download runs changes nothing.
        if (downloadId == -1 && version != null && !TextUtils.isEmpty(version.getDownloadUrl())) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownloadUrl()));
            request.setTitle(getString(R.string.app_name));
            request.setMimeType(PACKAGE_TYPE);
            request.setNotificationVisibility(intent.getBooleanExtra("is_need_noti", false)
                    ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_VISIBLE);
            // The file name is built from the package name and the version code; a package p with
            // code 12 gives p_12.apk in the app's external Downloads folder.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS,
                    version.getPackagename() + "_" + version.getVersionCode() + ".apk");
            downloadId = downloadManager.enqueue(request);
        } else if (downloadId == -1) {
            // stopSelf(startId) stops the service only if no later start has arrived, so a valid
            // start that comes in meanwhile is not cancelled.
            stopSelf(startId);
        }
        // The system does not restart this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(completeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
