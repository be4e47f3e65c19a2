/*
 * Flips the checkable and selected flags on a list of play folders off the main thread and gives
 * the same list back to the view for display. Each list method wraps one of three static helpers
 * in an Observable that runs on the shared thread-pool executor and delivers onNext on the Android
 * main thread, where the inner subscriber calls view.showFolders. The helpers change the
 * PlayFolder objects in place and emit the caller's own list instance, so the view receives the
 * objects it passed in. A null list is ignored and nothing is shown, while selectFolder handles
 * one folder synchronously on the caller's thread.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.common.ThreadPool;
import com.evsatix.player.player.presenter.PlayFolderListContract;
import com.evsatix.player.player.models.PlayFolderListModel;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.views.FolderListView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 播放列表管理
 */
public class PlayFolderListPresenter extends BasePresenter<FolderListView, PlayFolderListModel> implements PlayFolderListContract {

    /**
     * The injected FolderQueryModel is handed up to BasePresenter as the model; the methods below
     * only touch the folders they are given and the view.
     */
    @Inject
    public PlayFolderListPresenter(FolderQueryModel model) {
        super(model);
    }

    @Override
    public void loadFoldersSelection(boolean scope, List<PlayFolder> folders) {
        if(folders!=null){
            // observeOn moves delivery from the executor thread to the main thread, so
            // view.showFolders runs where UI work is allowed. An exception inside the helper, for
            // example from a null element, goes to onError instead of onNext, so showFolders is
            // not called.
            Observable
                    .<List<PlayFolder>>create(subscriber -> setFoldersScope(folders, scope, subscriber))
                    .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PlayFolder>>(){

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<PlayFolder> folders) {
                            handleFolders(folders);
                        }

                        private void handleFolders(List<PlayFolder> folders) {
                            view.showFolders(folders);
                        }
                    });
        }
    }

    /**
     * Sets the checkable flag of every folder to scope and leaves selected alone, e.g. scope true
     * on three folders leaves all three checkable. The raw List and Subscriber parameters let the
     * lambda pass its typed subscriber; the unchecked cast assumes every element is a PlayFolder.
     * The list is emitted once, then the stream completes.
     */
    private static void setFoldersScope(List folders, boolean scope, Subscriber s) {
        for (final PlayFolder folder : (List<PlayFolder>) folders) {
            folder.setCheckable(scope);
        }
        s.onNext(folders);
        s.onCompleted();
    }

    /**
     * Resets the list to plain display mode, with the same thread hop as loadFoldersSelection but
     * a helper that clears both flags.
     */
    @Override
    public void loadFolders(List<PlayFolder> folders) {
        if(folders!=null){
            Observable
                    .<List<PlayFolder>>create(subscriber -> deselectFolders(folders, subscriber))
                    .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PlayFolder>>(){

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<PlayFolder> folders) {
                            handleFolders(folders);
                        }

                        private void handleFolders(List<PlayFolder> folders) {
                            view.showFolders(folders);
                        }
                    });
        }
    }

    /**
     * Clears checkable and selected on every folder, so a list with two selected folders comes
     * back with none selected and no checkboxes.
     */
    private static void deselectFolders(List folders, Subscriber s) {
        for (final PlayFolder folder : (List<PlayFolder>) folders) {
            folder.setCheckable(Boolean.FALSE);
            folder.setSelected(Boolean.FALSE);
        }
        s.onNext(folders);
        s.onCompleted();
    }

    /**
     * Select-all counterpart of loadFolders: the same executor-to-main-thread path, ending in
     * view.showFolders.
     */
    @Override
    public void selectFolders(List<PlayFolder> folders) {
        if(folders!=null){
            Observable
                    .<List<PlayFolder>>create(subscriber -> markFoldersSelected(folders, subscriber))
                    .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PlayFolder>>(){

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<PlayFolder> folders) {
                            handleFolders(folders);
                        }

                        private void handleFolders(List<PlayFolder> folders) {
                            view.showFolders(folders);
                        }
                    });
        }
    }

    /**
     * Sets selected and checkable to true on every folder, so the view shows all of them ticked.
     */
    private static void markFoldersSelected(List folders, Subscriber s) {
        for (final PlayFolder folder : (List<PlayFolder>) folders) {
            folder.setSelected(Boolean.TRUE);
            folder.setCheckable(Boolean.TRUE);
        }
        s.onNext(folders);
        s.onCompleted();
    }

    /**
     * Runs on the caller's thread without the executor: marks the single folder checkable, keeps
     * its selected flag as is and passes it to view.showFolder; a null folder is ignored.
     */
    @Override
    public void selectFolder(PlayFolder folder) {
        if(folder!=null){
            folder.setCheckable(Boolean.TRUE);
            view.showFolder(folder);
        }
    }
}
