/*
 * Contract for the player screen's presenter. Both update methods take a PlayFolder, which carries
 * either one video entry or a folder, and clearCache is a separate housekeeping call.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.player.models.db.entity.PlayFolder;

/**
 * Presenter of the player screen: stores the play position of a single video or of a folder.
 */
public interface IPlayTimePresenter extends PresenterContract {
    void updateNormalPlayTime(PlayFolder playFolder);

    void updatePlayFolderTime(PlayFolder playFolder);

    void clearCache();
}
