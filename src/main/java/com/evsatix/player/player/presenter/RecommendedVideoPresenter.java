/*
 * Loads video lists for a list view, either through network requests on VideoListModel or from a
 * JSON cache kept in ConfigManager. loadVideos picks between a dedicated recommended request and a
 * keyword request. Both requests use the same callback shape: onStart hides the refresh indicator,
 * success shows the list, failure shows the message for error code 1111 and onFinshed detaches the
 * view. attachView also registers the presenter on RxBus.
 */
package com.evsatix.player.player.presenter;

import com.hwangjr.rxbus.RxBus;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoBeanResult;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.presenter.HotVideoPresenter;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.views.VideoListView;
import com.evsatix.player.resource.models.impl.ResourceManager;
import com.evsatix.player.utils.ErrorCodeConfig;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendedVideoPresenter  extends BasePresenter<VideoListView, VideoListModel> implements HotVideoPresenter {


    @Inject
    public ResourceManager resourceManager;


    @Inject
    public RecommendedVideoPresenter(VideoListModel homeModel) {
        super(homeModel);

    }


    /**
     * The base attach runs before the bus registration, and each call registers this presenter
     * again.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        RxBus.get().register(this);
    }



    /**
     * The type check compares the exact string, so a null or differently spelled type goes to the
     * keyword request. isAppend is passed through to view.showVideos to append instead of replace.
     */
    @Override
    public void loadVideos(ConfigManager cache, String type, int page, boolean isAppend) {
        // the recommended list has its own request, every other type is loaded by keyword
        if ("recomanded".equals(type)){
            loadRecommendedByRequest(cache, page, isAppend);
        }else{
            loadVideosByType(type,cache, page, isAppend);
        }
    }

    /**
     * Passes cache and page to model.loadVideos. Success and failure check view for null, but
     * onStart and onFinshed call it directly, so a view must stay attached while the request runs.
     */
    private void loadRecommendedByRequest(ConfigManager cache, int page, boolean isAppend) {
        model.loadVideos(new RequestCallback<List<VideoBean>>() {

            @Override
            public void onSuccessed(List<VideoBean> list) {
                handleVideos(list);
            }

            @Override
            public void onStart() {
                view.hideRefresh();
            }

            @Override
            public void onFinshed() {
                view.detachView();
            }

            private void handleVideos(List<VideoBean> list) {
                if (view !=null) {
                    view.showVideos(list,isAppend);
                }
            }


            @Override
            public void onFailed(Throwable t) {
                if(view !=null) {
                    view.showLoadError(ErrorCodeConfig.getErrorMessage(1111));
                }
            }

        }, cache,page);
    }

    /**
     * Uses the same callback as loadRecommendedByRequest, but sends the request through
     * loadVideosByKeyword with type after cache and page.
     */
    private void loadVideosByType(String type,ConfigManager cache, int page, boolean isAppend) {
        model.loadVideosByKeyword(new RequestCallback<List<VideoBean>>() {

            @Override
            public void onSuccessed(List<VideoBean> list) {
                handleVideos(list);
            }

            @Override
            public void onStart() {
                view.hideRefresh();
            }

            @Override
            public void onFinshed() {
                view.detachView();
            }

            private void handleVideos(List<VideoBean> list) {
                if (view !=null) {
                    view.showVideos(list,isAppend);
                }
            }


            @Override
            public void onFailed(Throwable t) {
                if(view !=null) {
                    view.showLoadError(ErrorCodeConfig.getErrorMessage(1111));
                }
            }

        }, cache,page,type);
    }
    /**
     * Reads the cached JSON string stored under VideoBeanResult.RECOMANDED and parses it into a
     * VideoBeanResult. If the string is empty, the parse gives null or the result holds no list,
     * nothing is shown. A parsed list is shown as a fresh page, not appended, even when it is
     * empty.
     */
    @Override
    public void loadRecommendedFromCache(ConfigManager cache) {
        String jsonStr = cache.getString(VideoBeanResult.RECOMANDED);
        if(StringUtils.isNotEmpty(jsonStr)){
            VideoBeanResult result= JsonUtils.fromJson(jsonStr,VideoBeanResult.class);
            if(result!=null && result.getVideoBeanList()!=null){
                List<VideoBean> list = result.getVideoBeanList();
                list = list != null ? list : new ArrayList<VideoBean>();
                view.showVideos(list,false);
            }
        }

    }

}
