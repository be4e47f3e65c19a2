/*
 * Sends one request per call through a Retrofit built from defaultRetrofit. The call runs on the
 * io scheduler and the outcome comes back on the Android main thread. The RequestCallback always
 * receives onStart, then either onSuccessed or onFailed, then onFinshed.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.remote.GboxApi;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports to the server that a resource was queued for download (the resource's download count).
 */
public class OwnModel extends RetrofitProvider {

    @Inject
    public OwnModel() {
    }

    /**
     * The answer carries nothing the app uses: success hands on the raw data, any other code or a
     * failed request reports onFailed. onFinshed follows either way.
     */
    public void addDownloadTimes(final RequestCallback<String> callback, String fileId) {
        // The subscription is not returned, so a caller cannot cancel the request once it has been
        // started.
        defaultRetrofit().build().create(GboxApi.class)
                .addDownloadTimes(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        // RxJava calls onStart while subscribing, on the caller's thread, so
                        // callback.onStart may run off the main thread.
                        super.onStart();
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        callback.onFinshed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                        // After an error onCompleted is never called, so onFinshed has to be sent
                        // from here.
                        callback.onFinshed();
                    }

                    @Override
                    public void onNext(Result result) {
                        // The constant comes first so that a null code fails the check instead of
                        // throwing. For example, code "2001" gives onFailed with message "2001",
                        // and then onCompleted still sends onFinshed.
                        if (result != null && "1000".equals(result.getCode())) {
                            callback.onSuccessed(result.getData());
                        } else {
                            // A null result gives a Throwable with a null message.
                            callback.onFailed(new Throwable(result == null ? null : result.getCode()));
                        }
                    }
                });
    }
}
