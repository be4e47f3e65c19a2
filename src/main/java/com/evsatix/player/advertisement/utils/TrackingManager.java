/*
 * Fires each URL as its own asynchronous OkHttp call on a shared client. track therefore returns
 * before any ping is sent, and one bad URL does not stop the rest. One instance serves the app,
 * created on the first getInstance call.
 */
package com.evsatix.player.advertisement.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an ad's tracking pings: one GET per URL, answers and failures ignored.
 */
public class TrackingManager {

    /**
     * Shared by all pings; each connect and each read waits at most 15 seconds.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Holds the single instance, which the JVM creates only when getInstance first touches this
     * class.
     */
    private static final class InstanceHolder {
        private static final TrackingManager INSTANCE = new TrackingManager();

        private InstanceHolder() {
        }
    }

    public static TrackingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TrackingManager() {
    }

    /**
     * A null or empty list, and empty URLs in it, send nothing.
     */
    public void track(List<String> trackingUrls) {
        if (trackingUrls == null) {
            return;
        }
        for (String url : trackingUrls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            try {
                // A malformed URL makes the builder throw, and the catch below skips just that
                // URL.
                Request request = new Request.Builder().url(url).build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Closed so the connection goes back to the pool; the body is never read.
                        response.close();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
