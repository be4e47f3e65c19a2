/*
 * Posts a JSON body holding the long URL to GboxApi's shortener endpoint on the IO scheduler, and
 * relays the outcome to a RequestCallback on the main thread.
 */
package com.evsatix.player.player.models.data;

import com.alibaba.fastjson.JSONObject;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.ShortUrlResponse;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.remote.GboxApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shortens a URL through the Google URL shortener (googleRetrofit). No API key is configured in
 * the app, so the key query parameter is left out.
 */
public class ShortUrlModelImpl extends RetrofitProvider {

    public void shortenUrl(String url, final RequestCallback<ShortUrlResponse> callback) {
        // The body is one JSON object with a single longUrl field.
        JSONObject body = new JSONObject();
        body.put("longUrl", url);
        // null fills the key parameter, and the body is sent with the application/json content
        // type.
        googleRetrofit().build().create(GboxApi.class)
                .shortenUrl(null, RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShortUrlResponse>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Success reaches onFinshed here, after onNext has delivered the response;
                        // an error skips this method and finishes in onError.
                        callback.onFinshed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request's own Throwable goes to onFailed unchanged, then onFinshed,
                        // so the callback is finished on this path too.
                        callback.onFailed(e);
                        callback.onFinshed();
                    }

                    @Override
                    public void onNext(ShortUrlResponse response) {
                        // The response is passed on as parsed, without any check of its fields.
                        callback.onSuccessed(response);
                    }
                });
    }
}
