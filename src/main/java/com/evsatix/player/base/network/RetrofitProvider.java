/*
 * Supplies the network clients and preference storage that models build on. Field initializers
 * build OkHttp clients from timeout builders, plus one preconfigured ApiClientBuilder. Each public
 * factory method returns a fresh ApiClientBuilder that combines a base url, a converter factory,
 * the RxJava call adapter and one of the clients. The preference methods forward to SharedPrefs
 * with the application context from AppContext.
 */
package com.evsatix.player.base.network;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.utils.converter.ConverterFactories;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import zed.accountlib.com.basemvp.ApiClientBuilder;

public class RetrofitProvider {

    /**
     * 15 second connect, write and read limits; this builder produces the shared client used by
     * every builder here except googleRetrofit.
     */
    protected OkHttpClient.Builder longTimeoutBuilder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS);

    protected OkHttpClient.Builder shortTimeoutBuilder = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS);

    /**
     * Two second limits, and OkHttp does not retry on connection failure, so a failed connection
     * is reported instead of attempted again.
     */
    protected OkHttpClient.Builder quickTimeoutBuilder = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS).retryOnConnectionFailure(false);

    /**
     * The builders stay fields and can still be changed, but both clients are built once at
     * construction, so later builder changes do not reach them.
     */
    protected final OkHttpClient client = longTimeoutBuilder.build();
    protected final OkHttpClient noRetryClient = quickTimeoutBuilder.build();
    /**
     * This field reads ApiConstants.currentBaseUrl once, when the provider is constructed, while
     * the factory methods below read it again on each call.
     */
    protected ApiClientBuilder retrofit = new ApiClientBuilder()
            .baseUrl(ApiConstants.currentBaseUrl)
            .addConverterFactory(ConverterFactories.create())
            .addConverterFactory(new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    return super.responseBodyConverter(type, annotations, retrofit);
                }
            })
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client);


    /**
     * Every preference method passes AppContext.getContext() and its own arguments to the matching
     * SharedPrefs call and returns the result unchanged.
     */
    public void putInt(String perferenceName, String key, int value){
        SharedPrefs.putInt(AppContext.getContext(), perferenceName, key, value);
    }

    public void putBoolean(String perferenceName, String key, boolean value){
        SharedPrefs.putBoolean(AppContext.getContext(), perferenceName, key, value);
    }

    public void putString(String perferenceName, String key, String value){
        SharedPrefs.putString(AppContext.getContext(),perferenceName, key, value);
    }

    public int getInt(String perferenceName, String key){
        return SharedPrefs.getInt(AppContext.getContext(),perferenceName, key);
    }

    public int getIntOrDefault(String perferenceName, String key, int defValue){
        return SharedPrefs.getIntOrDefault(AppContext.getContext(),perferenceName, key, defValue);
    }

    public boolean getBoolean(String perferenceName, String key){
        return SharedPrefs.getBoolean(AppContext.getContext(),perferenceName, key);
    }

    public boolean getBooleanOrDefault(String perferenceName, String key, boolean defValue){
        return SharedPrefs.getBooleanOrDefault(AppContext.getContext(),perferenceName, key, defValue);
    }

    public String getString(String perferenceName, String key){
        return SharedPrefs.getString(AppContext.getContext(),perferenceName, key);
    }

    public String getStringOrDefault(String perferenceName, String key, String defValue){
        return SharedPrefs.getStringOrDefault(AppContext.getContext(),perferenceName, key, defValue);
    }

    public void remove(String perferenceName, String key){
        SharedPrefs.remove(AppContext.getContext(), perferenceName, key);
    }


    /**
     * Uses noRetryClient, so requests to this fixed host get the two second limits above instead
     * of fifteen seconds.
     */
    public ApiClientBuilder googleRetrofit() {
        return new ApiClientBuilder()
                .baseUrl("https://www.googleapis.com/")
                .addConverterFactory(ConverterFactories.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(noRetryClient);
    }

    /**
     * Same host and client as defaultRetrofit, but converts with plain Gson instead of
     * ConverterFactories.create().
     */
    public ApiClientBuilder gsonRetrofit() {
        return new ApiClientBuilder()
                .baseUrl(ApiConstants.currentBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }

    /**
     * Like gsonRetrofit, but pointed at the base url the caller passes.
     */
    public ApiClientBuilder gsonRetrofitFor(String url) {
        return new ApiClientBuilder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }

    public ApiClientBuilder defaultRetrofit() {
        return new ApiClientBuilder()
                .baseUrl(ApiConstants.currentBaseUrl)
                .addConverterFactory(ConverterFactories.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }

    /**
     * Like defaultRetrofit, but pointed at the base url the caller passes.
     */
    public ApiClientBuilder retrofitFor(String hostUrl) {
        return new ApiClientBuilder()
                .baseUrl(hostUrl)
                .addConverterFactory(ConverterFactories.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }

}
