/*
 * Declares the model-layer ad operations, each returning an Observable. Reports and ad fetches
 * take typed request objects (ReportRequest, InMobiNativeApi) where InmobiApi takes a raw
 * RequestBody.
 */
package com.evsatix.player.advertisement.store;

import com.evsatix.player.advertisement.bean.InmobiSessionBean;
import com.evsatix.player.advertisement.bean.ReportRequest;
import com.evsatix.player.advertisement.bean.inmobiapi.request.InMobiNativeApi;
import com.evsatix.player.advertisement.bean.inmobiapi.response.BannerAdResponse;
import com.evsatix.player.advertisement.bean.inmobiapi.response.NativeAdReponse;
import com.evsatix.player.base.model.BaseModel;

import java.util.Map;

import rx.Observable;

public interface AdService extends BaseModel {


    /**
     * user report
     *
     * @param query   header map
     * @param request body params
     */
    Observable<String> reportPublisher(Map<String, String> query, ReportRequest request);

    /**
     * generate session for inmobi
     *
     * @param header header map
     */
    Observable<InmobiSessionBean> generateSession(Map<String, String> header);


    /**
     * The params map is meant for a query string, like InmobiApi.fetchVast.
     */
    Observable<String> fetchVast(Map<String, String> params);

    /**
     * Banner and native fetches take the same request type and differ only in how the response is
     * typed.
     */
    Observable<BannerAdResponse> fetchBannerAd(Map<String, String> header, InMobiNativeApi nativeApi);

    Observable<NativeAdReponse> fetchNativeAd(Map<String, String> header, InMobiNativeApi nativeApi);

    /**
     * Part of the contract with no shown body.
     */
    void release();
}
