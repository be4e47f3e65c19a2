/*
 * Reads and writes folder membership in PlayFolderStore. queryFolders wraps getFolders in a
 * deferred Observable, so the same query can run synchronously or on a subscriber's thread.
 * moveToFolder rewrites the folder of each video and counts the rows changed.
 */
package com.evsatix.player.player.models.data;

import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.models.PlayFolderModel;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The folders MoveActivity offers and the move into one of them. A video is private when the
 * folder it is in is the private folder, so moving into a folder also moves into its area.
 */
public class PlayFolderPresenterModel extends RetrofitProvider implements PlayFolderModel {

    @Inject
    public PlayFolderPresenterModel() {
    }

    @Override
    public Observable<List<PlayFolder>> queryFolders(final int folderType) {
        // The query runs at subscription, on the subscribing thread.
        return Observable.fromCallable(() -> getFolders(folderType));
    }

    @Override
    public List<PlayFolder> getFolders(int folderType) {
        return PlayFolderStore.getInstance(AppContext.getContext()).queryFolders(folderType);
    }

    @Override
    public Observable<Long> moveToFolder(final PlayFolder folder, final List<PlayFolder> entries) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = PlayFolderStore.getInstance(AppContext.getContext());
            long moved = 0;
            for (PlayFolder entry : entries) {
                for (MediaEntity video : store.videosOf(entry)) {
                    // moveVideo gives 1 for a stored path and 0 for a path the database no longer
                    // has. For example, a folder of two videos plus one single video moved into
                    // folder 5 emits 3.
                    moved += store.moveVideo(video.getPath(), folder.getId());
                }
            }
            return moved;
        });
    }

    @Override
    public Observable<Long> moveToScope(PlayFolder folder, List<PlayFolder> entries) {
        // Delegates to moveToFolder, so both emit the same count for the same entries.
        return moveToFolder(folder, entries);
    }
}
