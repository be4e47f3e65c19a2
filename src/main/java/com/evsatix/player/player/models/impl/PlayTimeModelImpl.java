/*
 * Handles two player housekeeping jobs. updatePlayTime writes each video's play position through
 * the shared PlayFolderStore and returns the sum of the per-video results. clearCache empties the
 * application's cache directory.
 */
package com.evsatix.player.player.models.impl;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.models.PlayTimeModel;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;

/**
 * Stores the play positions the player hands over in the play list database, where the play list
 * reads them back. Streamed videos have no row there and are left out.
 */
public class PlayTimeModelImpl extends RetrofitProvider implements PlayTimeModel {

    @Inject
    public PlayTimeModelImpl() {
    }

    @Override
    public Observable<Long> updatePlayTime(final PlayFolder folder) {
        // fromCallable holds back the database work until something subscribes and runs it on the
        // scheduler the subscriber chooses. An exception, including a failed cast below, arrives
        // as onError.
        return Observable.fromCallable(() -> {
            PlayFolderStore store = PlayFolderStore.getInstance(AppContext.getContext());
            // An empty video list emits 0.
            long stored = 0;
            for (MediaEntity video : folder.getVideoList()) {
                // Every element must be a CacheVideoEntity, which holds for lists filled through
                // PlayFolder.addVideo.
                stored += store.updatePlayPosition((CacheVideoEntity) video);
            }
            return stored;
        });
    }

    @Override
    public void clearCache() {
        File cacheDir = PlayerApplication.getCache(AppContext.getContext()).getCacheDir();
        try {
            if (cacheDir.isDirectory()) {
                // This runs on the calling thread. cleanDirectory deletes the contents but keeps
                // the directory, and an IOException is only printed.
                FileUtils.cleanDirectory(cacheDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
