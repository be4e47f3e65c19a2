/*
 * Makes a one-shot server call and reports it through a callback. addRequest builds a Retrofit
 * client from defaultRetrofit and an InmobiApi proxy on each call. request subscribes to that
 * call, switching threads, and forwards its outcome to a RequestCallback.
 */
package com.evsatix.player.advertisement.service.impl;

import com.evsatix.player.advertisement.api.InmobiApi;
import com.evsatix.player.advertisement.service.AdService;
import com.evsatix.player.advertisement.store.AdRequestService;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.callback.RequestCallback;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts ad requests to the app server (gbox/adConnect/addRequestBySite.action).
 */
public class AdServiceImpl extends RetrofitProvider implements AdService, AdRequestService {

    /**
     * Cold: nothing is sent until the caller subscribes.
     */
    @Override
    public Observable<Result> addRequest(Map<String, String> query) {
        // A new Retrofit instance and a new proxy are built on every call, and nothing is cached
        // between requests.
        return defaultRetrofit().build().create(InmobiApi.class).addRequestBySite(query);
    }

    /**
     * Sends on the io scheduler; the callback runs on the main thread: onStart, then onSuccessed
     * or onFailed, then onFinshed.
     */
    @Override
    public void request(Map<String, String> params, final RequestCallback<Result> callback) {
        // onStart runs on the caller's thread before the subscription starts, unlike the callbacks
        // that follow.
        callback.onStart();
        addRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                        // On success onFinshed follows onSuccessed here. RxJava calls onError
                        // instead of onCompleted on failure, so onError calls onFinshed itself.
                        callback.onFinshed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                        callback.onFinshed();
                    }

                    @Override
                    public void onNext(Result result) {
                        // Called for each emitted Result, before onCompleted.
                        callback.onSuccessed(result);
                    }
                });
    }
}
