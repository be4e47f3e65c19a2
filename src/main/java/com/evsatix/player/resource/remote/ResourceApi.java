/*
 * Retrofit interface whose methods return RxJava Observables. Retrofit generates the
 * implementation, and a request is sent when an Observable is subscribed.
 */
package com.evsatix.player.resource.remote;

import com.evsatix.player.bean.IpInfo;
import com.evsatix.player.bean.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit service for the resource calls: 3D resources, hot videos, the carousel, and the geo-IP
 * lookup (made against the geo-IP host).
 */
public interface ResourceApi {

    // 3d 数据源; pages count from 1
    @FormUrlEncoded
    @POST("player/resource/search3DResource.action")
    Observable<Result> search(
            @Field("areaCode") String areaCode,
            @Field("pageIndex") int pageIndex
    );

    //热门视频
    @FormUrlEncoded
    @POST("cloud/hotvideo/hotvideo.action")
    Observable<Result> getHotVideos(
            @Field("start") int start
    );

    //幻灯片
    @POST("player/slidershow/slidershows.action")
    Observable<Result> getCarousel();

    /**
     * The relative path "json/" resolves against the base URL of the Retrofit instance that
     * creates this service.
     */
    @GET("json/")
    Observable<IpInfo> getIpInfo();
}
