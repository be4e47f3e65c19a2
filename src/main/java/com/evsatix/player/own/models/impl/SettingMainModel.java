/*
 * The only behaviour added to RetrofitProvider is one version query, which returns an Observable
 * for the caller to subscribe to.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.player.remote.GboxApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * Model of the settings screen: the version query and the preference access every model offers.
 */
public class SettingMainModel extends RetrofitProvider implements BaseModel {

    @Inject
    public SettingMainModel() {
    }

    /**
     * The newest version the server knows (GET /gbox/version/searchVersion.action). Cold: nothing
     * is sent until the caller subscribes.
     */
    public Observable<Result> searchVersion() {
        // ApiConstants.currentBaseUrl is read on each call, so a base url changed later takes
        // effect. No subscribeOn or observeOn is applied here, so the subscriber chooses the
        // threads.
        return retrofitFor(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                .getVersionInfo();
    }
}
