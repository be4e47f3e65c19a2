/*
 * Runs both searches through one private request helper. The helper builds a GboxApi client, sends
 * the call on the IO scheduler, checks the reply's code and data, and parses the data with the
 * function it is given. Each public method only supplies the API call and the parser, so the
 * success rules live in isOk and in the null checks of request. Every path through request ends
 * with onFinshed.
 */
package com.evsatix.player.player.models;

import com.alibaba.fastjson.TypeReference;
import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoBeanResult;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Keyword search and hot words from the server. Results are delivered on the Android main thread;
 * a failed request calls onFailed, then onFinshed.
 */
public class SearchModel extends RetrofitProvider implements BaseModel {
    /**
     * Films asked for per page; the server gets this value with every search.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    public SearchModel() {
    }

    /**
     * One page of films whose name holds the keyword; page counts from 1. An empty page is a
     * success with an empty list.
     */
    public void searchVideos(final String keyword, final int page, RequestCallback<List<VideoBean>> callback) {
        // Reply data parses into a VideoBeanResult. A missing list inside it becomes an empty
        // list, so an empty page counts as a success. Data that does not parse (null) makes
        // request report a failure.
        request(callback, api -> api.searchFilms(page, PAGE_SIZE, keyword), data -> {
            VideoBeanResult videoBeanResult = JsonUtils.fromJson(data, VideoBeanResult.class);
            if (videoBeanResult == null) {
                return null;
            }
            List<VideoBean> videoBeanList = videoBeanResult.getVideoBeanList();
            return videoBeanList == null ? new ArrayList<VideoBean>() : videoBeanList;
        });
    }

    /**
     * The hot words, in the server's order.
     */
    public void loadHotWords(RequestCallback<List<SearchHotBean>> callback) {
        // The data is parsed straight into a list. A "1000" reply with data "[]" passes isOk and
        // yields an empty list, which still counts as a success.
        request(callback, GboxApi::getHotSearch,
                data -> JsonUtils.fromJson(data, new TypeReference<List<SearchHotBean>>() {
                }));
    }

    /**
     * Sends the call and hands the parsed data of a "1000" answer to onSuccessed; any other
     * answer, data that doesn't parse (null) or a failed request goes to onFailed. onFinshed
     * follows either way.
     */
    private <T> void request(final RequestCallback<T> callback, Func1<GboxApi, Observable<Result>> call,
                             final Func1<String, T> parse) {
        // Building the client and subscribing can throw before anything is sent. The catch turns
        // that into onFailed and onFinshed on the calling thread rather than the main thread.
        try {
            call.call(defaultRetrofit().build().create(GboxApi.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Result>() {
                        // In RxJava 1, onStart runs during subscribe on the calling thread, before
                        // the request goes out on the IO scheduler.
                        @Override
                        public void onStart() {
                            super.onStart();
                            callback.onStart();
                        }

                        // Empty because onNext already calls onFinshed; calling it here as well
                        // would finish every reply twice.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request arrives here with its own Throwable, whereas bad
                            // codes and unparsable data get defaultError instead.
                            callback.onFailed(e);
                            callback.onFinshed();
                        }

                        @Override
                        public void onNext(Result result) {
                            // parse runs only for a reply that isOk accepts, and a parser result
                            // of null also counts as a failure.
                            T value = isOk(result) ? parse.call(result.getData()) : null;
                            if (value != null) {
                                callback.onSuccessed(value);
                            } else {
                                callback.onFailed(defaultError());
                            }
                            callback.onFinshed();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(defaultError());
            callback.onFinshed();
        }
    }

    private static boolean isOk(Result result) {
        // A reply counts only with code "1000" and non-empty data, so a "1000" reply with empty
        // data is a failure and parsers never receive empty data.
        return result != null && "1000".equals(result.getCode()) && StringUtils.isNotEmpty(result.getData());
    }

    private static Throwable defaultError() {
        // Creates a new Throwable each time, carrying the app's default error text read from
        // resources through the application context.
        return new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default));
    }
}
