/*
 * Declares two Retrofit POST calls to the same client-info endpoint. One sends a bean as a JSON
 * body and the other sends string pairs as a form-encoded body; each returns an RxJava Observable
 * of the server Result.
 */
package com.evsatix.player.api;

import com.evsatix.player.bean.ClientInfo;
import com.evsatix.player.bean.Result;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ClientInfoService {
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("gbox/client/clientInfo.action")
    Observable<Result> postClientInfo(@Body ClientInfo clientInfo);

    @FormUrlEncoded
    @POST("gbox/client/clientInfo.action")
    Observable<Result> postClientInfoForm(@FieldMap Map<String, String> fields);
}
