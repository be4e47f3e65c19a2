/*
 * Sends a one-time activation report. init returns at once if the stored flag is set; otherwise it
 * builds a Retrofit client for GboxApi and sends the device id and Build.MODEL on the io
 * scheduler. Only a reply whose code is "1000" writes the flag, so any other reply or failure
 * leaves the report to be sent again on a later init.
 */
package com.evsatix.player.player.util;

import android.content.Context;
import android.os.Build;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.utils.PrefUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reports the app's activation (first start on this device) to the server, once per install: the
 * device id and model go to the activation collect call, and a success is remembered under
 * config/activate_collected. A failed report is tried again at the next start.
 */
public class StartupTracker {
    private static final String ACTIVATED_KEY = "activate_collected";

    public static void init() {
        final Context context = AppContext.getContext();
        // false is the default, so a fresh install, or cleared preferences, always triggers a
        // report.
        if (PrefUtils.getBoolean(context, "config", ACTIVATED_KEY, false)) {
            return;
        }
        // Because of subscribeOn(Schedulers.io()), the request never runs on the caller's thread
        // and init does not wait for it.
        new RetrofitProvider().defaultRetrofit().build().create(GboxApi.class)
                .activateCollect(PlayerApplication.getInstance().getDeviceId2(context), Build.MODEL)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the flag stays unset, so the next init sends
                        // the report again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Result result) {
                        // A null result or any code other than "1000" leaves the flag false.
                        if (result != null && "1000".equals(result.getCode())) {
                            PrefUtils.putBoolean(context, "config", ACTIVATED_KEY, true);
                        }
                    }
                });
    }
}
