/*
 * Contract for a folder's detail screen: load the videos of one PlayFolder and delete a batch of
 * them. The videos are themselves typed as PlayFolder entries.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * The presenter of one folder's videos (PlayListDetailActivity).
 */
public interface PlayListDetailPresenter extends PresenterContract {
    void loadVideos(PlayFolder folder);

    void deleteVideos(List<PlayFolder> videos);
}
