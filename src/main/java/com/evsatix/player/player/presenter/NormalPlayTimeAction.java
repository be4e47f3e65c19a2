package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.db.entity.PlayFolder;

import rx.functions.Action1;

/**
 * Posts the normal play time event for a folder once its play time has been updated.
 */
final class NormalPlayTimeAction implements Action1 {
    /**
     * The folder to report, fixed at creation because the emitted value alone does not name it.
     */
    private final PlayFolder folder;

    private NormalPlayTimeAction(PlayFolder folder) {
        this.folder = folder;
    }

    /**
     * Creates a new action each call, so every subscription reports its own folder.
     */
    public static Action1 of(PlayFolder folder) {
        return NormalPlayTimeAction.create(folder);
    }

    private static Action1 create(PlayFolder folder) {
        return new NormalPlayTimeAction(folder);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Long, or this cast throws ClassCastException.
        PlayTimePresenter.postNormalPlayTime(folder, (Long) o);
    }
}
