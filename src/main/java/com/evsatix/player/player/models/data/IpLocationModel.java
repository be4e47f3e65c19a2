/*
 * Looks up an IP address and country code from the endpoint at ApiConstants.geoIpBaseUrl and saves
 * them to the "config" preferences. queryIpInfo builds a Retrofit client with the long-timeout
 * OkHttp builder and runs the call on the shared ThreadPool executor. It then passes the answer to
 * handleIpInfo, which maps the country code through the R.array.country_codes resource, stores the
 * IP, the area and a timestamp, and then calls the callback.
 */
package com.evsatix.player.player.models.data;

import android.text.TextUtils;

import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.IpInfo;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.common.ThreadPool;
import com.evsatix.player.player.models.LocationModel;
import com.evsatix.player.resource.remote.ResourceApi;
import com.evsatix.player.utils.ErrorCodeConfig;
import com.evsatix.player.utils.PrefUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Uses the retrofit and longTimeoutBuilder members from RetrofitProvider; SearchVideoModel extends
 * this class.
 */
public class IpLocationModel extends RetrofitProvider implements LocationModel {

    @Inject
    public IpLocationModel() {
    }

    @Override
    public void queryIpInfo(final LocationModel.LocationCallback callback) {
        // No observeOn is applied, so the callback is not switched to the Android main thread.
        retrofit.baseUrl(ApiConstants.geoIpBaseUrl).client(longTimeoutBuilder.build()).build().create(ResourceApi.class).getIpInfo()
                .subscribeOn(Schedulers.from(ThreadPool.getExecutor())).
                subscribe(new Subscriber<IpInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(callback!=null){
                            // A network error and a null body report the same
                            // ErrorCodeConfig.getErrorMessage(1111) failure.
                            callback.onFailed(ErrorCodeConfig.getErrorMessage(1111));
                        }
                    }

                    @Override
                    public void onNext(IpInfo ipInfo) {
                        handleIpInfo(ipInfo);
                    }

                    void handleIpInfo(IpInfo ipInfo) {
                        if(ipInfo!=null){
                            String ip = ipInfo.getIp();
                            String country_code = "";
                            // With an empty or missing country code the lookup is skipped, and an
                            // empty area is stored and reported.
                            if(!TextUtils.isEmpty(ipInfo.getCountry_code())){
                                String[]strings = AppContext.getContext().getResources().getStringArray(R.array.country_codes);
                                for(int i=0;i<strings.length;i++){
                                    // Each entry is split on commas: field 1 is matched against
                                    // the trimmed, upper-cased code, and field 0 becomes the area.
                                    // For an entry "A,B" and a reported code " b ", the area is
                                    // "A"; with no match it stays empty.
                                    String[]split = strings[i].split(",");
                                    if(split[1].trim().equals(ipInfo.getCountry_code().trim().toUpperCase())){
                                        country_code = split[0];
                                        break;
                                    }
                                }
                            }
                            // All three keys are written even when nothing matched, so app_area
                            // can be overwritten with an empty string.
                            PrefUtils.put(PlayerApplication.getInstance(),"config","app_area_ip",ip);
                            PrefUtils.put(PlayerApplication.getInstance(),"config","app_area",country_code);
                            // Stores the time of the successful lookup in epoch milliseconds.
                            PrefUtils.put(PlayerApplication.getInstance(),"config","app_time_key",System.currentTimeMillis());
                            if(callback!=null){
                                // The area is passed first, then the IP.
                                callback.onSuccessed(country_code,ip);
                            }
                        }else{
                            if(callback!=null){
                                callback.onFailed(ErrorCodeConfig.getErrorMessage(1111));
                            }
                        }
                    }
                });
    }

}
