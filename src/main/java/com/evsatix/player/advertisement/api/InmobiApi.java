/*
 * Declares the Retrofit HTTP endpoints for ad network calls: publisher reporting, session
 * generation, banner and native ad fetches, VAST fetches and a site request report. Each method
 * returns an RxJava Observable, so nothing is sent until it is subscribed. Paths with a leading
 * slash resolve against the host root of the base URL, while the other paths are appended to the
 * base URL's own path.
 */
package com.evsatix.player.advertisement.api;

import com.evsatix.player.advertisement.bean.InmobiSessionBean;
import com.evsatix.player.advertisement.bean.inmobiapi.response.BannerAdResponse;
import com.evsatix.player.advertisement.bean.inmobiapi.response.NativeAdReponse;
import com.evsatix.player.bean.Result;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface InmobiApi {

    /**
     * Holds only a host with no path, so both relative and root-relative paths resolve to the same
     * place.
     */
    String baseUrlW = "http://api.w.inmobi.com";

    /**
     * The two versioned bases end in a slash, so relative paths such as
     * "reporting/publisher.json/" land under the version segment.
     */
    String baseUrlV10 = "http://api.inmobi.com/v1.0/";

    String baseUrlV11 = "http://api.inmobi.com/v1.1/";

    /**
     * inmobi user report
     */
    @Headers("content-type:application/json")
    @POST("reporting/publisher.json/")
    Observable<String> reportPublisher(@HeaderMap Map<String, String> header,
                                       @Body RequestBody request);


    /**
     * generate session
     */
    @Headers("content-type:application/json")
    @GET("generatesession/generate/")
    Observable<InmobiSessionBean> generateSession(@HeaderMap Map<String, String> header);


    /**
     * get banner ad
     */
    @POST("/showad/v3")
    Observable<BannerAdResponse> fetchBannerAd(@HeaderMap Map<String, String> header,
                                               @Body RequestBody request);


    /**
     * get native ad
     */
    @POST("/showad/v3")
    Observable<NativeAdReponse> fetchNativeAd(@HeaderMap Map<String, String> header,
                                              @Body RequestBody request);

    /**
     * Every map entry goes into the query string of a GET, so the map must hold only string pairs.
     */
    @GET("/showad/v3/vast")
    Observable<String> fetchVast(@QueryMap Map<String, String> params);


    /**
     * FormUrlEncoded together with FieldMap sends the map as an application/x-www-form-urlencoded
     * body rather than as query parameters.
     */
    @POST("gbox/adConnect/addRequestBySite.action")
    @FormUrlEncoded
    Observable<Result> addRequestBySite(@FieldMap Map<String, String> params);
}
