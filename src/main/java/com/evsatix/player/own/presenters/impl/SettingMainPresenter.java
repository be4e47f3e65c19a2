/*
 * Runs the update check. It tells the view the check started, asks the model for the newest
 * version on an IO thread and handles the reply on the main thread. A reply is used only when its
 * code is "1000" and its data parses into a NewVersionBean. Any other reply, a parse failure or a
 * stream error all end in the same error message.
 */
package com.evsatix.player.own.presenters.impl;

import com.alibaba.fastjson.JSON;
import com.evsatix.player.bean.NewVersionBean;
import com.evsatix.player.bean.Result;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.impl.SettingMainModel;
import com.evsatix.player.own.presenter.SettingPresenter;
import com.evsatix.player.own.views.SettingView;
import com.evsatix.player.utils.ErrorCodeConfig;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the settings screen: the update check.
 */
public class SettingMainPresenter extends BasePresenter<SettingView, SettingMainModel> implements SettingPresenter {

    @Inject
    public SettingMainPresenter(SettingMainModel model) {
        super(model);
    }

    /**
     * The newest version is remembered in the application (the red point of the update row), then
     * offered if it is newer than versionCode.
     */
    @Override
    public void checkUpdate(final int versionCode) {
        // The view may be null here and in every callback, so each use is guarded. The request
        // still runs when there is no view.
        if (view != null) {
            view.onCheckStart();
        }
        // subscribeOn puts the request on the IO scheduler. observeOn delivers onNext and onError
        // on the Android main thread, where the view may be touched.
        model.searchVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.showError(ErrorCodeConfig.getErrorMessage(1111));
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        // With no view the reply is dropped, and the application's newest version
                        // is not stored either.
                        if (view == null) {
                            return;
                        }
                        NewVersionBean version = null;
                        // A null result or any other code leaves version null, the same as a
                        // failed parse.
                        if (result != null && "1000".equals(result.getCode())) {
                            try {
                                version = JSON.parseObject(result.getData(), NewVersionBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (version == null) {
                            view.showError(ErrorCodeConfig.getErrorMessage(1111));
                            return;
                        }
                        // Stored before the comparison, so it is kept whether or not an update is
                        // offered.
                        view.getPlayerApplication().setNewVersion(version.getVersionCode());
                        // The comparison is strictly greater. With installed version 5, a server
                        // version of 7 offers the update, while 5 or 4 shows the latest-version
                        // message.
                        if (version.getVersionCode() > versionCode) {
                            view.onVersionChecked(version);
                        } else {
                            view.showLatestVersion();
                        }
                    }
                });
    }
}
