/*
 * Loads search results for a SearchResultView, can show a cached list first, and reports
 * downloads. When asked, loadSearchResults shows the JSON list stored under CACHE_KEY with the
 * flag true. It then always asks the model for fresh results and shows them with the flag false,
 * or shows an error message if they fail. cache is taken from the application context in the
 * constructor. ownModel is set later by field injection, so reportDownload needs the members
 * injector to have run.
 */
package com.evsatix.player.player.presenter;

import com.alibaba.fastjson.TypeReference;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.own.models.impl.OwnModel;
import com.evsatix.player.player.models.SearchListModel;
import com.evsatix.player.player.models.data.SearchVideoModel;
import com.evsatix.player.player.views.SearchResultView;
import com.evsatix.player.utils.ErrorCodeConfig;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchResultView ,SearchListModel> implements TdVideoPresenter {
    private ConfigManager cache;
    /**
     * The key of the cached JSON list of SearchVideoBean that loadSearchResults reads before it
     * goes to the network.
     */
    public final static String CACHE_KEY = "td_cache_key";

    @Inject
    OwnModel ownModel;

    @Inject
    public SearchPresenter(SearchVideoModel model) {
        super(model);
        // The cache is fixed at construction, and the same instance is passed to every
        // searchVideos call.
        cache = ConfigManager.getInstance(PlayerApplication.getAppContext());
    }

    @Override
    public void loadSearchResults(int sn, Boolean isCache) {
        // isCache is a Boolean, so unboxing it here throws if it is null.
        if (isCache && cache != null) {
            String json = cache.getString(CACHE_KEY);
            if (StringUtils.isNotEmpty(json)) {
                List<SearchVideoBean> datas = JsonUtils.fromJson(json, new TypeReference<List<SearchVideoBean>>() {
                });
                // An empty or null parsed list shows nothing from the cache, but the network
                // request below still runs.
                if (datas != null && datas.size() > 0 && view != null) {
                    view.showSearchResults(datas, true);
                }
            }
        }
        // This runs whether or not the cache was shown, so a view that got cached data gets a
        // second showSearchResults call, this time with false.
        model.searchVideos(cache, sn, new RequestCallback<List<SearchVideoBean>>() {
            @Override
            public void onSuccessed(List<SearchVideoBean> o) {
                handleResults(o);
            }

            @Override
            public void onStart() {

            }

            private void handleResults(List<SearchVideoBean> results) {
                if (view != null) {
                    view.showSearchResults(results, false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    // The message comes from ErrorCodeConfig for the fixed code 1111, whatever the
                    // failure was. The Throwable is not shown.
                    view.showSearchError(ErrorCodeConfig.getErrorMessage(1111));
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    @Override
    public void reportDownload(String fileId) {
        // Every callback is empty, so neither the view nor the presenter reacts to the result of
        // the report.
        ownModel.addDownloadTimes(new RequestCallback<String>() {
            @Override
            public void onSuccessed(String datas) {
                handleReported(datas);
            }

            @Override
            public void onStart() {

            }

            private void handleReported(String datas) {

            }

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onFinshed() {

            }
        },fileId);
    }
}
