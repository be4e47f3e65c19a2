/*
 * Runs DataModule.scanVideos once in the background and reports on the main thread whether the
 * scan added anything.
 */
package com.evsatix.player.player.models.data;

import com.evsatix.player.common.ThreadPool;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Brings the videos already in the app's storage folder into the play list database at start.
 */
public class LocalVideoMigrator {

    /**
     * Scans on the ThreadPool executor; the callback runs on the main thread with true when new
     * videos were added, and with false when none were or the scan failed.
     */
    public void migrateLocalVideos(final MigrateCallback callback) {
        // Builds its own DataModule rather than an injected one. scanVideos > 0 turns the count
        // into the callback's Boolean: for example, 3 new files give true and 0 give false.
        Observable.fromCallable(() -> new DataModule().scanVideos() > 0)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> {
                    // A failure is printed and reported as false, so the callback receives exactly
                    // one answer either way.
                    e.printStackTrace();
                    callback.onResult(false);
                });
    }

    public interface MigrateCallback {
        void onResult(Boolean isMigrate);
    }
}
