/*
 * Loads one page of video categories for a VideoTypeView. loadVideoTypes passes the cache and page
 * to the model. On success it hides the loading indicator and shows the result along with
 * isLoadMore; on failure it hides the indicator and shows the error message. The presenter
 * registers itself with RxBus when a view is attached.
 */
package com.evsatix.player.player.presenter;

import android.support.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.presenter.IVideoTypePresenter;
import com.evsatix.player.player.views.VideoTypeView;

import javax.inject.Inject;

public class VideoTypePresenter extends BasePresenter<VideoTypeView, VideoTypeModel> implements IVideoTypePresenter {

    @Inject
    public VideoTypePresenter(VideoTypeModel model) {
        super(model);
    }

    @Override
    public void attachView(@NonNull BaseView view) {
        super.attachView(view);
        // Registration comes after super.attachView, so bus delivery starts once the view is
        // bound.
        RxBus.get().register(this);
    }

    @Override
    public void loadVideoTypes(ConfigManager cache, final int page, final boolean isLoadMore) {
        // isLoadMore is never sent to the model; it only goes back to the view with the result.
        // page is passed as the last argument, after the cache.
        model.loadVideoTypes(new RequestCallback<VideoTypeResultBean>() {
            @Override
            public void onSuccessed(VideoTypeResultBean o) {
                handleVideoTypes(o);
            }

            @Override
            public void onStart() {

            }

            private void handleVideoTypes(VideoTypeResultBean videoTypeResultBean) {
                if (view != null) {
                    // Both outcomes hide the loading state first, so the indicator does not stay
                    // up after a reply.
                    view.hideTypeLoading();
                    view.showVideoType(videoTypeResultBean, isLoadMore);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideTypeLoading();
                    // The view gets e.getMessage(), which can be null when the exception has no
                    // message.
                    view.showLoadError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {

            }
        }, cache, page);
    }
}
