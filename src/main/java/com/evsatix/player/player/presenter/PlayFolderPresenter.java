/*
 * Drives the play-folder screen: it loads folders by type, creates a folder and moves folders,
 * each through an Observable from a model that runs on the shared thread-pool executor and reports
 * on the Android main thread. Three models take part: the constructor-injected
 * PlayFolderPresenterModel, held as model, for queries and moves, the field-injected
 * FolderQueryModel for creation and DataModule for moving folders out. After a change succeeds,
 * the view is updated or finished and events are posted on RxBus under string tags. The two
 * injected fields are set only after construction, so createFolder and moveFolders need member
 * injection to have run first.
 */
package com.evsatix.player.player.presenter;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.evsatix.player.bean.EventDetailListMoveOutSuccess;
import com.evsatix.player.bean.EventMove;
import com.evsatix.player.bean.EventMoveCreatePlayFolder;
import com.evsatix.player.bean.EventPirvateScope;
import com.evsatix.player.bean.FolderMove;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.common.ThreadPool;
import com.evsatix.player.player.presenter.PlayFolderContract;
import com.evsatix.player.player.models.PlayFolderModel;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.data.PlayFolderPresenterModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.views.PlayFolderView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 播放列表管理
 */

public class PlayFolderPresenter extends BasePresenter<PlayFolderView, PlayFolderModel> implements PlayFolderContract {

    /**
     * Set after construction by PlayFolderPresenterMembersInjector; createFolder uses it.
     */
    @Inject
    FolderQueryModel playFolderModel;

    /**
     * Set together with playFolderModel; moveFolders uses it.
     */
    @Inject
    DataModule folderMoveModel;
    @Inject
    public PlayFolderPresenter(PlayFolderPresenterModel model) {
        super(model);
    }

    /**
     * Queries folders of the given type through the constructor model. Each emitted list replaces
     * what the view shows, and an error leaves the view unchanged.
     */
    @Override
    public void loadFolders(final int type) {
        model.queryFolders(type)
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

    /**
     * Creates a folder named name under parentId, passing null as the middle argument. The model
     * emits a Long id: a positive id counts as success, while zero or a negative id goes to
     * view.showRepeatError.
     */
    @Override
    public void createFolder(final int parentId, String name) {
        playFolderModel.createFolder(parentId, null, name)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long folderId) {
                        handleCreated(folderId);
                    }

                    // On success the parent's folders are read again with model.getFolders on the
                    // main thread, then the progress is hidden, the list is shown and
                    // "create_sucess" is posted. For example, id 7 under parent 3 reloads the
                    // folders of parent 3. If that read returns null, the progress stays visible
                    // and nothing is posted; an exception from it is printed and swallowed.
                    private void handleCreated(Long id) {
                        if (id > 0) {
                            try {
                                List<PlayFolder> folders = model.getFolders(parentId);
                                if (folders != null) {
                                    view.hideProgress();
                                    view.showFolders(folders);

                                    RxBus.get().post("create_sucess", new EventMoveCreatePlayFolder(true));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.showRepeatError();
                        }

                    }
                });
    }

    /**
     * Moves folder together with the list through model.moveToFolder; scope and name are carried
     * only into the posted events.
     */
    @Override
    public void moveFolderToFolder(final int scope, final String name, final int folderId, PlayFolder folder, List<PlayFolder> folders) {
        model.moveToFolder(folder,folders)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long result) {
                        handleMoved(result);
                    }

                    // Whatever Long arrives, the screen is finished and three events are posted in
                    // this order: "move_success", "folder_move_success" with scope and name, and
                    // "move_scope_success" with name. On error nothing is posted and the screen
                    // stays open.
                    private void handleMoved(Long result) {
                        view.finish();

                        RxBus.get().post("move_success", new EventMove(true));
                        RxBus.get().post("folder_move_success", new FolderMove(scope, name, true));
                        RxBus.get().post("move_scope_success", new EventPirvateScope(name, true));

                    }
                });
    }

    /**
     * Same flow as moveFolderToFolder but through model.moveToScope; after finishing the view it
     * posts only "move_scope_success" carrying name.
     */
    @Override
    public void moveFolderToScope(int scope, final String name, PlayFolder folder, List<PlayFolder> folders) {
        model.moveToScope(folder, folders)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long result) {
                        handleResult(result);
                    }

                    private void handleResult(Long result) {
                        view.finish();
                        RxBus.get().post("move_scope_success", new EventPirvateScope(name, true));
                    }
                });
    }

    /**
     * Moves the folders out through DataModule.moveOut. Errors only reach the log, so no event is
     * posted and the view stays open.
     */
    @Override
    public void moveFolders(final int scope, final String parentId, List<PlayFolder> folders) {
        folderMoveModel.moveOut(folders)
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>(){

                    @Override
                    public void onCompleted() {
                        Log.e("aaas","");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("aaas",e.toString());
                    }

                    @Override
                    public void onNext(Boolean result) {
                        handleMoved(result);
                    }

                    // Runs for any emitted Boolean, false as well as true. It posts
                    // "detail_listmove_out_success" with parentId and scope, then "move_success",
                    // and finishes the view last, the reverse of the order used by the other move
                    // methods.
                    private void handleMoved(Boolean result) {

                        RxBus.get().post("detail_listmove_out_success", new EventDetailListMoveOutSuccess(true, parentId,scope));
                        RxBus.get().post("move_success", new EventMove(true));
                        view.finish();
                    }
                });
    }
}
