/*
 * Pairs two models: the constructor-injected DataModule reads a folder's videos and the
 * field-injected FolderQueryModel removes them. Both calls run on the ThreadPool executor and
 * report on the main thread. Failures are only printed and leave the view as it was.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.common.ThreadPool;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.PlayListDetailPresenter;
import com.evsatix.player.player.views.FolderManageView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of one folder's videos: the local video model lists them, the play list model
 * deletes them.
 */
public class PlayListDetailPresenterImpl extends BasePresenter<FolderManageView, DataModule> implements PlayListDetailPresenter {

    /** Set by PlayListDetailPresenterMembersInjector. */
    @Inject
    FolderQueryModel playListModel;

    @Inject
    public PlayListDetailPresenterImpl(DataModule model) {
        // The DataModule becomes model here. playListModel is set only afterwards by field
        // injection, so it must not be used during construction.
        super(model);
    }

    @Override
    public void loadVideos(PlayFolder folder) {
        // The list goes to showFolderList on the main thread, and the folder passed in is handed
        // to the model unchanged.
        model.loadVideos(folder)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> view.showFolderList(videos), Throwable::printStackTrace);
    }

    @Override
    public void deleteVideos(final List<PlayFolder> videos) {
        // Videos are PlayFolder entries here too, so they are removed through the same
        // deleteFolders the list screen uses for folders.
        playListModel.deleteFolders(videos)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // The view is updated from the list that was requested, not from a model
                    // result, and this runs once per emitted item.
                    view.dismissDialog();
                    view.showRemovedFolders(videos);
                }, Throwable::printStackTrace);
    }
}
