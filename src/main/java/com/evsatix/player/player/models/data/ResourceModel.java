/*
 * Wraps two GboxApi calls, client configuration and the ad switch, and returns their Observables
 * unsubscribed with no scheduler set, so the caller picks the threads and starts the request by
 * subscribing.
 */
package com.evsatix.player.player.models.data;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.player.remote.GboxApi;

import javax.inject.Inject;

import rx.Observable;

public class ResourceModel extends RetrofitProvider {

    @Inject
    public ResourceModel() {

    }

    /**
     * Sends the app version along with the channel that Umeng's AnalyticsConfig reports for the
     * application context.
     */
    public Observable<Result> loadClientConfig(int appVersion) {
        return retrofitFor(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                .getClientConfig(appVersion, com.umeng.analytics.AnalyticsConfig.getChannel(PlayerApplication.getAppContext()));
    }

    public Observable<Result> loadAdSwitch(){
        return retrofitFor(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                .getAdSwitch();
    }
}
