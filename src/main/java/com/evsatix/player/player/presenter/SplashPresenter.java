/*
 * Drives the splash screen. loadSplashCheck asks the model to check the splash screen using the
 * cache and activity, and shows the result on the attached view. loadChannels and loadSources
 * start loads through the field-injected channel and video-play models and drop what comes back,
 * so any lasting effect comes from those models themselves. The injected fields are set only after
 * the constructor, so neither method may be called before injection is finished.
 */
package com.evsatix.player.player.presenter;

import android.app.Activity;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.player.models.data.SplashScreenModel;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.views.SplashView;

import java.util.List;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashView, SplashScreenModel> implements WelcomePresenter {
    private String splashScreenKey = "splashscreen";

    @Inject public SplashPresenter(SplashScreenModel model) {
        // Only the SplashScreenModel comes through the constructor; the other models arrive as
        // fields afterwards.
        super(model);
    }

    /**
     * These are field-injected, so they are null between construction and the members injector's
     * run.
     */
    @Inject VideoTypeModel channelModel;
    @Inject VideoListModel homeModel;
    @Inject VideoPlayModel videoDetailsModel;

    @Override public void loadSplashCheck(ConfigManager cache, Activity activity) {
        // Both cache and activity are passed to the model; the presenter does nothing else with
        // them.
        model.checkSplashScreen(new RequestCallback<SplashScreenCheckBean>() {
            @Override public void onSuccessed(SplashScreenCheckBean o) {
                handleSplashCheck(o);
            }

            @Override public void onStart() {

            }

            private void handleSplashCheck(SplashScreenCheckBean bean) {
                // The view may be detached by the time the check returns, so the bean is dropped
                // in that case.
                if (view != null) {
                    view.showSplashCheck(bean);
                }
            }

            // A failed check makes no view call, so the splash view gets no showSplashCheck in
            // that case.
            @Override public void onFailed(Throwable e) {

            }

            @Override public void onFinshed() {

            }
        }, cache, activity);
    }

    /**
     * Only starts a channel load through channelModel with the given cache.
     */
    @Override public void loadChannels(ConfigManager cache) {
        // handleChannels is empty and so is every other callback, so the channel list and any
        // failure are both discarded here.
        channelModel.loadChannels(new RequestCallback<List<ChannelItem>>() {
            @Override public void onSuccessed(List<ChannelItem> o) {
                handleChannels(o);
            }

            @Override public void onStart() {

            }

            private void handleChannels(List<ChannelItem> o) {

            }

            @Override public void onFailed(Throwable e) {

            }

            @Override public void onFinshed() {

            }
        }, cache);
    }



    @Override public void loadSources(ConfigManager cache) {
        // The argument order is cache first, then callback, the reverse of
        // channelModel.loadChannels. The returned source list is discarded.
        videoDetailsModel.loadSources(cache, new RequestCallback<List<String>>() {
            @Override public void onSuccessed(List<String> o) {
                handleSources(o);
            }

            @Override public void onStart() {

            }

            private void handleSources(List<String> o) {

            }

            @Override public void onFailed(Throwable e) {

            }

            @Override public void onFinshed() {

            }
        });
    }

}
