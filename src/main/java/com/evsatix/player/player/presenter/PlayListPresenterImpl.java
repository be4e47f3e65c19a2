/*
 * Maps each PlayListPresenter call onto one FolderQueryModel observable, routes it through
 * onMainThread and turns the result into view calls. Rename patches the view in place, create
 * closes its dialog before a full reload, and delete and move only reload.
 */
package com.evsatix.player.player.presenter;

import android.content.Context;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.common.ThreadPool;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.views.PlayFolderEditView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The play list screen's presenter. The model works on the ThreadPool executor and the view is
 * called on the main thread. After a change the view rescans and reloads (reloadFolders).
 */
public class PlayListPresenterImpl extends BasePresenter<PlayFolderEditView, FolderQueryModel> implements PlayListPresenter {

    @Inject
    public PlayListPresenterImpl(FolderQueryModel model) {
        super(model);
    }

    @Override
    public void loadFolders(Context context) {
        // Errors are only printed, so after a failure the view keeps what it already showed.
        onMainThread(model.loadFolders(context))
                .subscribe(folders -> view.showFolders(folders), Throwable::printStackTrace);
    }

    @Override
    public void createFolder(String name) {
        // New folders always go to the default area with a null parent. An id above 0 counts as
        // created, for example 7 closes the dialog and reloads. 0 or a negative id is treated as a
        // taken name, so the dialog stays open with the repeat message.
        onMainThread(model.createFolder(PlayFolder.FOLDER_TYPE_DEFAULT, null, name))
                .subscribe(id -> {
                    if (id > 0) {
                        view.dismissFolderDialog();
                        view.reloadFolders();
                    } else {
                        view.showRepeatError();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * A folder row is replaced by its index, a single video by its path (updateVideo); a taken name
     * shows the repeat message and keeps the dialog open.
     */
    @Override
    public void renameFolder(String name, final int position, final PlayFolder folder) {
        onMainThread(model.renameFolder(folder, name))
                .subscribe(renamed -> {
                    if (!renamed) {
                        view.showRepeatError();
                        return;
                    }
                    // Only TYPE_FOLDER goes by position, and every other type, TYPE_VIDEO
                    // included, goes through updateVideo.
                    if (folder.getType() == PlayFolder.TYPE_FOLDER) {
                        view.updateFolderAt(position, folder);
                    } else {
                        view.updateVideo(folder);
                    }
                    view.dismissRenameDialog();
                }, e -> {
                    e.printStackTrace();
                    // On an error, unlike a false result, the dialog closes with no message.
                    view.dismissRenameDialog();
                });
    }

    @Override
    public void deleteFolders(List<PlayFolder> folders) {
        onMainThread(model.deleteFolders(folders))
                .subscribe(done -> view.reloadFolders(), Throwable::printStackTrace);
    }

    @Override
    public void moveToPrivate(List<PlayFolder> folders) {
        onMainThread(model.moveToPrivate(folders))
                .subscribe(done -> view.reloadFolders(), Throwable::printStackTrace);
    }

    private static <T> Observable<T> onMainThread(Observable<T> observable) {
        // subscribeOn puts the model's work on the shared ThreadPool executor. observeOn moves
        // onNext and onError to the main thread, which is what allows the lambdas to touch the
        // view.
        return observable.subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
