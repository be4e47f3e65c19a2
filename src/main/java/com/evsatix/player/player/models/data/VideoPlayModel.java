/*
 * Loads film details, play links, seed links and play HTML from GboxApi, and keeps the drive
 * prefix list in ConfigManager and UrlBlocker. The Retrofit loaders run on an IO thread and
 * deliver on the main thread. They unwrap the Result envelope, where code 1000 with non-empty data
 * decodes into a bean and every other outcome becomes the generic error_code_other_default
 * message. postUserBehavior sends a report and ignores the reply. loadPlayUrl and loadPlayPage
 * instead fetch a page directly with OkHttp and cut a URL out of its text by string search.
 */
package com.evsatix.player.player.models.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.SeedLinkBean;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.helper.UrlBlocker;
import com.evsatix.player.player.models.PlayModel;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.utils.json.JsonUtils;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The model declares no fields; each request builds its own Retrofit instance from
 * defaultRetrofit() and a GboxApi proxy.
 */
public class VideoPlayModel extends RetrofitProvider implements PlayModel {

    @Inject
    public VideoPlayModel() {

    }

    @Override
    public void loadVideoDetail(String id, final RequestCallback<VideoDetailBean> callback) {
        // getFilmDetail runs on an IO thread and its answer is observed on the Android main
        // thread, so the callback can update views.
        defaultRetrofit().build().create(GboxApi.class)
                .getFilmDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Subscriber.onStart runs on the subscribing thread before the request is
                        // sent, so callback.onStart fires inside loadVideoDetail itself.
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is printed, but the caller only sees the generic
                        // error_code_other_default string, not its message.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                    getString(R.string.error_code_other_default)));
                        }
                    }

                    @Override
                    public void onNext(Result bases) {
                        handleResult(bases);
                    }

                    void handleResult(Result result) {
                        // Code 1000 marks success in the Result envelope; any other code fails. A
                        // code that is not an integer makes parseInt throw inside onNext, which
                        // RxJava passes to onError, so it ends in the same generic failure.
                        if(Integer.parseInt(result.getCode()) == 1000){
                            String data = result.getData();

                            // Code 1000 with empty data fails like an unparsable answer.
                            if (!TextUtils.isEmpty(data)) {

                                // A null bean from JsonUtils.fromJson is reported as a failure,
                                // not as an empty success.
                                VideoDetailBean videoDetailBean = JsonUtils.fromJson(data, VideoDetailBean.class);

                                if (callback != null) {
                                    if (videoDetailBean != null) {
                                        callback.onSuccessed(videoDetailBean);
                                    } else {
                                        callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                                getString(R.string.error_code_other_default)));
                                    }
                                }
                            } else if (callback != null) {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                        getString(R.string.error_code_other_default)));
                            }
                        }else{
                            if (callback != null) {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                        getString(R.string.error_code_other_default)));
                            }
                        }



                    }

                });
    }

    @Override
    public void loadPlayLinks(String id, int serial, final RequestCallback<PlayLinkBySerialBean> callback) {
        // The id and serial go straight to getPlayLinkBySerial; threading and onStart behave as in
        // loadVideoDetail.
        defaultRetrofit().build().create(GboxApi.class)
                .getPlayLinkBySerial(id, serial).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                    getString(R.string.error_code_other_default)));
                        }
                    }

                    @Override
                    public void onNext(Result rb) {
                        handleResult(rb);
                    }

                    void handleResult(Result result) {
                        // Same envelope rule: only code 1000 with a decodable PlayLinkBySerialBean
                        // reaches onSuccessed.
                        if(Integer.parseInt(result.getCode()) == 1000){
                            String data = result.getData();

                            // Empty data or an unparsable bean fails like an error code.
                            PlayLinkBySerialBean playLinkBySerialBean = TextUtils.isEmpty(data) ? null : JsonUtils.fromJson(data, PlayLinkBySerialBean.class);
                            if (callback != null) {
                                if (playLinkBySerialBean != null) {
                                    callback.onSuccessed(playLinkBySerialBean);
                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                            getString(R.string.error_code_other_default)));
                                }
                            }
                        }else{
                            if (callback != null) {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                        getString(R.string.error_code_other_default)));
                            }
                        }


                    }
                });
    }

    @Override
    public void loadSeedLink(String id, final RequestCallback<SeedLinkBean> callback) {
        // Requests the seed link for one id; code 1000 with decodable data yields a SeedLinkBean,
        // and all other outcomes yield the generic error.
        defaultRetrofit().build().create(GboxApi.class)
                .getSeedLink(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                    getString(R.string.error_code_other_default)));
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        handleResult(result);
                    }

                    void handleResult(Result result) {
                        // Non-1000 codes skip decoding and fail immediately.
                        if(Integer.parseInt(result.getCode()) == 1000){
                            String data = result.getData();

                            // Empty data or an unparsable bean fails like an error code.
                            SeedLinkBean seedLinkBean = TextUtils.isEmpty(data) ? null : JsonUtils.fromJson(data, SeedLinkBean.class);
                            if (callback != null) {
                                if (seedLinkBean != null) {
                                    callback.onSuccessed(seedLinkBean);
                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                            getString(R.string.error_code_other_default)));
                                }
                            }
                        }else{
                            if (callback != null) {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                        getString(R.string.error_code_other_default)));
                            }
                        }


                    }
                });

    }

    @Override
    public void loadPlayHtml(int type, String playLink, final RequestCallback<PlayHtmlBean> callback) {
        // type and playLink are forwarded to getPlayHtml unchanged, and the decoded PlayHtmlBean
        // is returned as is.
        defaultRetrofit().build().create(GboxApi.class)
                .getPlayHtml(type, playLink).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                    getString(R.string.error_code_other_default)));
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        handleResult(result);
                    }

                    void handleResult(Result result) {
                        // A decoded bean is handed over without checking any of its fields.
                        if(Integer.parseInt(result.getCode()) == 1000){
                            String data = result.getData();
                            // Empty data or an unparsable bean fails like an error code.
                            PlayHtmlBean playHtmlBean = TextUtils.isEmpty(data) ? null : JsonUtils.fromJson(data, PlayHtmlBean.class);
                            if (callback != null) {
                                if (playHtmlBean != null) {
                                    callback.onSuccessed(playHtmlBean);
                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                            getString(R.string.error_code_other_default)));
                                }
                            }
                        }else{
                            if (callback != null) {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                        getString(R.string.error_code_other_default)));
                            }
                        }


                    }
                });
    }

    @Override
    public void loadSources(final ConfigManager configManager, final  RequestCallback<List<String>> callback) {
        // Results land only in ConfigManager under drive_Black_List and in UrlBlocker; network
        // failures are only printed.
        defaultRetrofit().build().create(GboxApi.class).getDrivePrefixList(2)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves both the stored list and UrlBlocker as they
                        // were.
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(Result result) {
                        handleResult(result);
                    }

                    void handleResult(Result result) {
                        // A non-1000 code changes nothing.
                        if (Integer.parseInt(result.getCode()) == 1000) {
                            try{
                                 // Without a ConfigManager, nothing is stored and UrlBlocker is
                                 // not updated either.
                                 if(configManager!=null){
                                String data = result.getData();
                                if(StringUtils.isNotEmpty(data)){
                                    JSONObject jsonObject = JSONObject.parseObject(data);
                                    // linkPreffixs is a JSON array of strings nested inside the
                                    // data object.
                                    String linkPreffixs = jsonObject.getString("linkPreffixs");
                                    if(StringUtils.isNotEmpty(linkPreffixs)){
                                        List<String> list = JSONObject.parseArray(linkPreffixs,String.class);
                                        if(list != null && list.size() > 0){
                                            // The raw array text is stored, and the parsed list
                                            // goes to UrlBlocker.setBlockedHosts. For data
                                            // {"linkPreffixs":["a","b"]}, the stored value is
                                            // ["a","b"] and the blocker gets two entries.
                                            configManager.putString("drive_Black_List",linkPreffixs);
                                            UrlBlocker.setBlockedHosts(list);

                                        }else{
                                            // Each empty case removes the stored key, while
                                            // UrlBlocker keeps the list it was last given.
                                            configManager.remove("drive_Black_List");
                                        }
                                    }else{
                                        configManager.remove("drive_Black_List");
                                    }
                                }else{
                                    configManager.remove("drive_Black_List");
                                }
                            }
                            }catch (Exception e){
                                // Parse errors, such as data that is not a JSON object, are
                                // printed and leave the stored state untouched.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Reports a play-link tap (type 1) or a download (type 2). The answer is not used.
     */
    @Override
    public void postUserBehavior(int type, String filmId, String episodeId, String seedId) {
        // Runs on an IO thread with no observeOn; errors are only printed and onNext ignores the
        // reply.
        defaultRetrofit().build().create(GboxApi.class)
                .postUserBehavior(type, filmId, episodeId, seedId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Result result) {

                    }
                });
    }

    @Override
    public void loadPlayUrl(String playUrl, final RequestCallback<String> callback) {
        // The outer try covers building the request: a malformed playUrl makes Request.Builder.url
        // throw IllegalArgumentException, which is reported as "get play url fail".
        try {

                // A new OkHttpClient is made for each call, so it shares no connection pool or
                // settings with the Retrofit clients.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(playUrl)
                        .build();
                // enqueue returns at once; onFailure and onResponse run on an OkHttp background
                // thread, so unlike the Retrofit loaders the callback is not on the main thread.
                client.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection and I/O failures pass on only the exception's message.
                        callback.onFailed(new Throwable(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {

                            // The HTTP status is not checked; any body that comes back is read
                            // whole into a string and searched.
                            String regionBody = response.body().string();

                            if (StringUtils.isNotEmpty(regionBody)) {

                                // The URL runs from just after the first ,{file: " through ".mp4".
                                // For the body x,{file: "a.mp4"}], startIndex is 1+9=10, endIndex
                                // is 11, and the result is "a.mp4". Both markers must be present.
                                String flag = ",{file: \"";
                                int firstIndex = regionBody.indexOf(flag);
                                int startIndex = firstIndex + flag.length();
                                int endIndex = regionBody.indexOf(".mp4\"}]");

                                // The last test requires the cut to end after it starts, so an end
                                // marker found too early fails instead of making substring throw.
                                if (firstIndex != -1 && endIndex != -1 && endIndex + 4 > startIndex) {
                                    String playUrl = regionBody.substring(startIndex, endIndex + 4);
                                    callback.onSuccessed(playUrl);
                                }else{
                                    callback.onFailed(new Throwable("get play url fail"));
                                }
                            } else {
                                callback.onFailed(new Throwable("get play url fail"));
                            }
                        } catch (Exception e) {
                            // Exceptions raised while reading or cutting the body are reported
                            // with their own message.
                            callback.onFailed(new Throwable(e.getMessage()));
                            e.printStackTrace();
                        }

                    }

                    public void onStart() {

                    }

                    public void onFinshed() {

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(new Throwable("get play url fail"));
        }
    }


    @Override
    public void loadPlayPage(String playUrl, final RequestCallback<String> callback) {
        try {
            // Same request path as loadPlayUrl: a fresh client, an asynchronous enqueue, and
            // callbacks on OkHttp's thread.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(playUrl)
                    .build();


            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailed(new Throwable(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {

                        String regionBody = response.body().string();

                        if (StringUtils.isNotEmpty(regionBody)) {

                            String flag ="<video";
                            int firstIndex = regionBody.indexOf(flag);
                            // The first "></video> counts as the end of the tag, so the cut stops
                            // just before the quote that closes its last attribute.
                            int endIndex = regionBody.indexOf("\"></video>");

                            if (endIndex != -1 && endIndex > firstIndex) {
                                // For the body <video src="u.mp4"></video>, firstIndex is 0 and
                                // endIndex is 17, so regionVideo is <video src="u.mp4. The src="
                                // search then finds 7, the URL starts at 12, and the result is
                                // u.mp4.
                                String regionVideo = regionBody.substring(firstIndex, endIndex);

                                // the video tag ends with src="<url>, so the url runs to its end
                                flag = "src=\"";
                                firstIndex = regionVideo.indexOf(flag);
                                // A video tag without src=" fails and returns early, so only one
                                // result reaches the callback.
                                if (firstIndex == -1) {
                                    callback.onFailed(new Throwable("get play url fail"));
                                    return;
                                }
                                String playUrl = regionVideo.substring(firstIndex + flag.length());
                                callback.onSuccessed(playUrl);
                            }else{
                                callback.onFailed(new Throwable("get play url fail"));
                            }
                        } else {
                            callback.onFailed(new Throwable("get play url fail"));
                        }
                    } catch (Exception e) {
                        // Exceptions raised while reading or cutting the body are reported with
                        // their own message.
                        callback.onFailed(new Throwable(e.getMessage()));
                        e.printStackTrace();
                    }

                }

                public void onStart() {

                }

                public void onFinshed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(new Throwable("get play url fail"));
        }
    }


}
