/*
 * Loads the category list and paged intro listings from GboxApi. Both methods run their Retrofit
 * call on an IO thread and deliver on the main thread. They unwrap the Result envelope, where code
 * 1000 with non-empty JSON data is the success case. loadChannels caches the raw category JSON in
 * ConfigManager and turns each category into a ChannelItem for the caller. loadVideoTypes hands
 * back the decoded VideoTypeResultBean as it is.
 */
package com.evsatix.player.player.models.data;

import android.text.TextUtils;

import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.ChannelModel;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Declares no fields; each call builds a new GboxApi proxy from defaultRetrofit().
 */
public class VideoTypeModel extends RetrofitProvider implements ChannelModel{


    @Inject
    public VideoTypeModel() {
    }

    @Override
    public void loadChannels(final RequestCallback<List<ChannelItem>> callback, final ConfigManager configManager) {
        // getCategoryList runs on an IO thread and results arrive on the main thread;
        // callback.onStart fires on the caller's thread before the request is sent.
        defaultRetrofit().build().create(GboxApi.class)
                .getCategoryList().subscribeOn(Schedulers.io())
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
                            // The exception's message is dropped in favour of the generic error
                            // string.
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        handleResult(result);
                    }

                    void handleResult(Result result) {
                        // Only code 1000 is treated as success; other codes fail with the generic
                        // message.
                        if (Integer.parseInt(result.getCode()) == 1000) {
                            String data = result.getData();
                            if (!TextUtils.isEmpty(data)) {
                                VideoTypeResultBean videoTypeResultBean = JsonUtils.fromJson(data, VideoTypeResultBean.class);

                                // The category list lives inside the decoded VideoTypeResultBean.
                                List<VideoTypeBean> categoryList = videoTypeResultBean.getVideoTypeBeanList();

                                // An empty or missing category list is a failure, and nothing is
                                // cached in that case.
                                if (categoryList != null && categoryList.size() > 0) {
                                    // The data string is cached exactly as received under
                                    // VideoTypeResultBean.VIDEOTYPERESULTBEAN, not the mapped
                                    // items.
                                    configManager.putString(VideoTypeResultBean.VIDEOTYPERESULTBEAN, result.getData());
                                    List<ChannelItem> channelItems = new ArrayList<>();
                                    ChannelItem tempItem;
                                    // Items keep the server's order: categoryId becomes the
                                    // channel number and categoryName the name. A list of two
                                    // categories yields two ChannelItems in the same order.
                                    for (VideoTypeBean item : categoryList) {
                                        tempItem = new ChannelItem();
                                        tempItem.setChannelNum(item.getCategoryId());
                                        tempItem.setName(item.getCategoryName());
                                        channelItems.add(tempItem);

                                    }

                                    callback.onSuccessed(channelItems);

                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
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
    public void loadVideoTypes(final RequestCallback<VideoTypeResultBean> callback, final ConfigManager videoTypeManager,int page) {
        // page is forwarded to getIntroList together with the fixed arguments 5 and 4.
        defaultRetrofit().build().create(GboxApi.class).getIntroList(page,5,4)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Fires on the caller's thread before the request starts.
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
                        // Only code 1000 is handled as success; other codes fail with the generic
                        // message.
                        if (Integer.parseInt(result.getCode()) == 1000) {
                            String data = result.getData();
                            if (!TextUtils.isEmpty(data)) {
                                VideoTypeResultBean videoTypeResultBean = JsonUtils.fromJson(data, VideoTypeResultBean.class);
                                // Unlike loadChannels, nothing is cached here, and the bean is
                                // passed on whole even if its lists are empty.
                                if (videoTypeResultBean != null) {
                                    callback.onSuccessed(videoTypeResultBean);
                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().
                                            getString(R.string.error_code_other_default)));
                                }
                            } else {
                                // Empty data is also reported as a failure.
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

}
