/*
 * Updates a folder's play time through PlayTimeModel, broadcasts the change on RxBus, and passes
 * battery events on to a PageView. updateNormalPlayTime and updatePlayFolderTime make the same
 * model call. They differ only in their Action1 subscriber, which calls postNormalPlayTime or
 * postPlayFolderPlayTime with the emitted Long. Each of these posts a tagged event holding the
 * folder. Bus registration is tied to attachView and detachView, so changeBattery runs only while
 * a view is attached.
 */
package com.evsatix.player.player.presenter;

import android.support.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.EventBattey;
import com.evsatix.player.bean.EventNormalPlayTime;
import com.evsatix.player.bean.EventPlayFolderPlayTime;
import com.evsatix.player.player.models.PlayTimeModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.models.impl.PlayTimeModelImpl;
import com.evsatix.player.player.presenter.IPlayTimePresenter;
import com.evsatix.player.player.views.PageView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PlayTimePresenter extends BasePresenter<PageView, PlayTimeModel> implements IPlayTimePresenter {

    @Inject public PlayTimePresenter(PlayTimeModelImpl model) {
        super(model);
    }

    @Override public void attachView(@NonNull BaseView view) {
        super.attachView(view);
        RxBus.get().register(this);
    }

    @Override public void detachView() {
        super.detachView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
        @Tag("btttey_chage")}, thread = EventThread.MAIN_THREAD)
    public void changeBattery(EventBattey event) {
        // An event whose isRefresh() is false leaves the shown battery level as it was.
        if (event.isRefresh()) {
            view.showBatteryLevel(event.getLevel());
        }
    }

    @Override public void updateNormalPlayTime(PlayFolder playFolder) {
        // subscribeOn puts the subscription to the update on the Android main thread. The Action1
        // then casts each emitted item to Long.
        model.updatePlayTime(playFolder)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(NormalPlayTimeAction.of(playFolder));
    }

    static  void postNormalPlayTime(PlayFolder folder,Long time){
        // The event carries only the flag true and the folder; the time argument is not put into
        // it.
        RxBus.get().post("update_normal_play_time",
            new EventNormalPlayTime(true,folder)
        );
    }

    @Override public void clearCache() {
        // Passed straight to the model; this presenter keeps no cache of its own.
        model.clearCache();
    }

    @Override public void updatePlayFolderTime(PlayFolder playFolder) {
        model.updatePlayTime(playFolder)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(PlayFolderTimeAction.of(playFolder));
    }
    static  void postPlayFolderPlayTime(PlayFolder folder,Long time){
        // This uses a different tag from postNormalPlayTime, so listeners of one update path do
        // not receive events from the other.
        RxBus.get().post("update_normal_play_folder_time",
            new EventPlayFolderPlayTime(true,folder)
        );
    }

}
