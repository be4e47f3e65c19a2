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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keyword search and hot words from the server. Results are delivered on the Android main thread;
 * a failed request calls onFailed, then onFinshed.
 */
public class SearchModel extends RetrofitProvider implements BaseModel {
    private static final int PAGE_SIZE = 20;

    @Inject
    public SearchModel() {
    }

    /**
     * One page of films whose name holds the keyword; page counts from 1. An empty page is a
     * success with an empty list.
     */
    public void searchVideos(String keyword, int page, final RequestCallback<List<VideoBean>> callback) {
        try {
            defaultRetrofit().build().create(GboxApi.class)
                    .searchFilms(page, PAGE_SIZE, keyword)
                    .subscribeOn(Schedulers.io())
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
                            callback.onFailed(e);
                            callback.onFinshed();
                        }

                        @Override
                        public void onNext(Result result) {
                            if (isOk(result)) {
                                VideoBeanResult videoBeanResult = JsonUtils.fromJson(result.getData(), VideoBeanResult.class);
                                if (videoBeanResult != null) {
                                    List<VideoBean> videoBeanList = videoBeanResult.getVideoBeanList();
                                    callback.onSuccessed(videoBeanList == null ? new ArrayList<VideoBean>() : videoBeanList);
                                } else {
                                    callback.onFailed(defaultError());
                                }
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

    /**
     * The hot words, in the server's order.
     */
    public void loadHotWords(final RequestCallback<List<SearchHotBean>> callback) {
        try {
            defaultRetrofit().build().create(GboxApi.class)
                    .getHotSearch()
                    .subscribeOn(Schedulers.io())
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
                            callback.onFailed(e);
                            callback.onFinshed();
                        }

                        @Override
                        public void onNext(Result result) {
                            List<SearchHotBean> hotBeans = null;
                            if (isOk(result)) {
                                hotBeans = JsonUtils.fromJson(result.getData(), new TypeReference<List<SearchHotBean>>() {
                                });
                            }
                            if (hotBeans != null) {
                                callback.onSuccessed(hotBeans);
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
        return result != null && "1000".equals(result.getCode()) && StringUtils.isNotEmpty(result.getData());
    }

    private static Throwable defaultError() {
        return new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default));
    }
}
