/*
 * Declares the server endpoints as a Retrofit interface. Each method returns an RxJava Observable
 * that makes the HTTP call when subscribed. FormUrlEncoded methods send their Field arguments as a
 * form body, while Query arguments are appended to the URL. All methods but fetchUrl and
 * shortenUrl decode into the shared Result type.
 */
package com.evsatix.player.player.remote;

import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.ShortUrlResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface GboxApi {
    /**
     * The leading slash makes this path absolute, so it resolves against the host root and drops
     * any path in the base URL. The other, relative paths keep that base path.
     */
    @GET("/gbox/version/searchVersion.action")
    Observable<com.evsatix.player.bean.Result> getVersionInfo();

    //获取影片简介
    @FormUrlEncoded
    @POST("gbox/film/detail.action")
    Observable<com.evsatix.player.bean.Result> getFilmDetail(
            @Field("filmId") String filmId
    );

    @FormUrlEncoded
    @POST("gbox/film/getSeedLink.action")
    Observable<com.evsatix.player.bean.Result> getSeedLink(
            @Field("seedId") String seedId
    );


    @FormUrlEncoded
    @POST("gbox/sys/getDrivePreffixList.action")
    Observable<Result> getDrivePrefixList(
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("gbox/recommend/getFilmList.action")
    Observable<Result> getRecommendFilmList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("gbox/category/introList.action")
    Observable<Result> getIntroList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("filmSize") int filmSize
    );

    @FormUrlEncoded
    @POST("gbox/category/getFilmList.action")
    Observable<Result> getCategoryFilmList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("categoryId") String categoryId
    );

    @FormUrlEncoded
    @POST("gbox/client/config.action")
    Observable<Result> getClientConfig(
            @Field("appVersion") int appVersion,
            @Field("channel") String channel
    );

    /**
     * type goes as an int code. The three ids are sent under the field names filmId, episodeId and
     * seedId, whatever the Java parameter names are.
     */
    @FormUrlEncoded
    @POST("gbox/film/userBehavior.action")
    Observable<Result> postUserBehavior(
            @Field("type") int type,
            @Field("filmId") String film_id,
            @Field("episodeId") String episode_id,
            @Field("seedId") String seed_id
    );


    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /**
     * serial is sent as an int, unlike the string ids used by the other film calls.
     */
    @FormUrlEncoded
    @POST("gbox/film/getPlayLinkBySerial.action")
    Observable<Result> getPlayLinkBySerial(
            @Field("filmId") String filmId,
            @Field("serial") int serial
    );

    //屏保

    @POST("player/screen/checkShow.action")
    Observable<Result> checkShow(
            @Query("id") String id,
            @Query("updateTime") long updateTime
    );

    /**
     * A POST with no body and no parameters.
     */
    @POST("player/screen/getInfo.action")
    Observable<Result> getScreenInfo();


    //Activate Collect
    @POST("player/dataCollect/activateCollect.action")
    Observable<Result> activateCollect(
            @Query("mac") String mac,
            @Query("model") String model
    );

    //shortener url
    @POST("urlshortener/v1/url")
    Observable<ShortUrlResponse> shortenUrl(
            @Query("key") String key,
            @Body RequestBody longUrl
    );


    @GET("gbox/category/list.action")
    Observable<Result> getCategoryList();

    @FormUrlEncoded
    @POST("gbox/film/search.action")
    Observable<Result> searchFilms(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("keyword") String keyword
    );

    //热门搜索
    @GET("gbox/resource/hotSearch.action")
    Observable<Result> getHotSearch();

    @FormUrlEncoded
    @POST("gbox/film/getPlayHtml.action")
    Observable<Result> getPlayHtml(
            @Field("type") int type,
            @Field("playLink") String playLink
    );

    /**
     * A plain GET with no parameters, decoded into Result like the other calls.
     */
    @GET("gbox/client/adswitch.action")
    Observable<Result> getAdSwitch();

    //资源下载数
    @FormUrlEncoded
    @POST("player/resource/downloadTimes.action")
    Observable<Result> addDownloadTimes(
            @Field("fileId") String fileId
    );
}
