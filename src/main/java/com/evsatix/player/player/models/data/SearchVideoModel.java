/*
 * Fetches one page of search results for the current area and decodes them into a SearchVideoBean
 * list. searchVideos reads the area code from PlayerApplication and hands it to loadSearchResults.
 * That method runs the Retrofit search call on an IO thread and delivers the answer to the main
 * thread. handleResult then takes the "resources" array out of the data, caches it for page 1, and
 * calls onFinshed after each outcome.
 */
package com.evsatix.player.player.models.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.SearchListModel;
import com.evsatix.player.resource.remote.ResourceApi;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inherits queryIpInfo from IpLocationModel, so one instance serves both the location and the
 * search interfaces.
 */
public class SearchVideoModel extends IpLocationModel implements SearchListModel {

    @Inject
    public SearchVideoModel() {

    }

    @Override
    public void searchVideos(ConfigManager configManager,int page, final RequestCallback<List<SearchVideoBean>> callback) {
        loadSearchResults(configManager,page, PlayerApplication.getInstance().getAreaCode(), callback);
    }

    private void loadSearchResults(final ConfigManager configManager,final int page, String areaCode, final RequestCallback<List<SearchVideoBean>> callback) {
        defaultRetrofit().build().create(ResourceApi.class)
                .search(areaCode,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures also end with onFinshed, so the caller can leave its loading
                        // state on either path.
                        callback.onFailed(e);
                        callback.onFinshed();
                    }

                    @Override
                    public void onNext(Result ro) {
                        handleResult(ro);
                    }

                    void handleResult(Result result) {
                        // The answer's code is not checked; only whether data is empty decides
                        // between the success and failure branches.
                        String data = result.getData();

                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = JSONObject.parseObject(data);
                            String resources= jsonObject.getString("resources");
                            List<SearchVideoBean> searchVideoBeanList = JsonUtils.fromJson(resources, new TypeReference<List<SearchVideoBean>>(){});
                            //缓存的话，缓存所有的数据
                            if(configManager != null&& page==1) {
                                // Only page 1 is cached, and it is stored as the raw resources
                                // JSON string rather than the parsed list.
                                configManager.putString("td_cache_key",resources);
                            }
                            if (searchVideoBeanList != null) {
                                callback.onSuccessed(searchVideoBeanList);
                            }
                        } else {
                            if(configManager != null&& page==1) {
                                // An empty page 1 clears the cache instead of leaving an older
                                // result in place.
                                configManager.putString("td_cache_key","");
                            }
                            // a failed answer carries no data: the list shows its retry
                            callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                        }
                        // Runs after both branches of handleResult.
                        callback.onFinshed();
                    }
                });
    }
}
