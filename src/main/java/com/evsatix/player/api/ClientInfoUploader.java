/*
 * Gathers device and app details into a ClientInfo and posts them to the client-info endpoint
 * through the Retrofit instance supplied by RetrofitProvider. buildClientInfo fills the bean.
 * sendClientInfo posts the map from createCommitParams as a form, while sendClientInfoDirect posts
 * the bean itself as JSON. Both subscribe on the io scheduler and ignore every result and error,
 * so callers get no feedback.
 */
package com.evsatix.player.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evsatix.common.utils.PrefUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.ClientInfo;
import com.evsatix.player.bean.Result;
import com.evsatix.player.utils.PermissionUtils;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ClientInfoUploader extends RetrofitProvider {
    /**
     * Fire-and-forget: the request starts at subscribe and runs on an io thread. The empty onError
     * swallows any network failure instead of letting it reach RxJava's default error handling.
     */
    public void sendClientInfo(ClientInfo clientInfo) {
        postCommitParams(clientInfo.createCommitParams())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Result result) {

                    }
                });
    }

    /**
     * Works like sendClientInfo but sends the whole bean as a JSON body rather than the map built
     * by createCommitParams.
     */
    public void sendClientInfoDirect(ClientInfo clientInfo) {
        postClientInfoRequest(clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Result result) {

                    }
                });
    }

    /**
     * A new service proxy is created from the default Retrofit on each call. The returned
     * Observable sends nothing until it is subscribed.
     */
    private Observable<Result> postCommitParams(Map<String, String> params) {
        return defaultRetrofit()
                .getRetrofit()
                .create(ClientInfoService.class)
                .postClientInfoForm(params);
    }

    private Observable<Result> postClientInfoRequest(ClientInfo clientInfo) {
        return defaultRetrofit()
                .getRetrofit()
                .create(ClientInfoService.class)
                .postClientInfo(clientInfo);

    }

    /**
     * The telephony fields (imei, sysType, imsi, netType) are filled only when READ_PHONE_STATE is
     * granted and otherwise stay at the bean's defaults. The remaining fields are set on every
     * call.
     */
    public static ClientInfo buildClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        if (PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            clientInfo.imei = tm.getDeviceId();
            clientInfo.sysType = tm.getDeviceSoftwareVersion();
            clientInfo.imsi = tm.getSubscriberId();
            // The integer network type code is stored as its decimal string.
            clientInfo.netType = String.valueOf(tm.getNetworkType());
        }
        // Reads clientId from the "config" preferences; the value when the key is absent depends
        // on PrefUtils.
        clientInfo.clientId = PrefUtils.getString(context, "config", "clientId");
        clientInfo.model = Build.MODEL;
        // The numeric version code, not the version name, is sent as appVersion.
        clientInfo.appVersion = String.valueOf(PlayerApplication.getPackageInfo(context).versionCode);
        // The channel comes from the application context rather than from the context passed in.
        clientInfo.channel = com.umeng.analytics.AnalyticsConfig.getChannel(PlayerApplication.getAppContext());
        clientInfo.sysVersion = Build.VERSION.RELEASE;
        return clientInfo;
    }
}
