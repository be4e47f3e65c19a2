/*
 * Backs PlayHtmlView with two requests to VideoPlayModel. loadVideoDetails fetches a PlayHtmlBean
 * by site and video id and hands it to showPlayHtml, and loadPlayUrl turns an info URL into a URL
 * for playVideoUrl. Both report through anonymous RequestCallback objects that read the view field
 * inherited from BasePresenter only when the result arrives, so they reach whichever view is
 * attached then. Nothing is retried and no loading state is shown, because onStart and onFinshed
 * are empty.
 */
package com.evsatix.player.player.presenter;

import android.support.annotation.NonNull;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.presenter.VideoDetailsContract;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.views.PlayHtmlView;

import javax.inject.Inject;

/**
 * Loads play-page data and play URLs through VideoPlayModel and passes the results to
 * PlayHtmlView.
 */
public class PlayLinkLoadingPresenter extends BasePresenter<PlayHtmlView,VideoPlayModel > implements VideoDetailsContract {
    private static final String TAG = "VideoDetailsPresenterImpl";

    @Inject
    public PlayLinkLoadingPresenter(VideoPlayModel homeModel) {
        // BasePresenter keeps this model, and both requests below use it as model.
        super(homeModel);
    }

    /**
     * Adds nothing beyond BasePresenter.attachView.
     */
    @Override
    public void attachView(@NonNull BaseView view) {
        super.attachView(view);
    }

    /**
     * Both result callbacks check view for null, since the request may end after the view is
     * detached. onFailed passes only the exception message, which can be null.
     */
    @Override
    public void loadVideoDetails(int site, String videoId) {
        // site and videoId go to the model unchanged. The view hears only of success through
        // showPlayHtml or failure through showPlayHtmlError.
        model.loadPlayHtml(site,videoId, new RequestCallback<PlayHtmlBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessed(PlayHtmlBean playUrlBean) {
                handlePlayHtml(playUrlBean);
            }

            private void handlePlayHtml(PlayHtmlBean pb) {
                if(view!= null){
                    view.showPlayHtml(pb);
                }
            }


            @Override
            public void onFinshed() {

            }

            @Override
            public void onFailed(Throwable t) {
                if(view!= null){
                    view.showPlayHtmlError(t.getMessage());
                }

            }

        });
    }

    @Override
    public void loadPlayUrl(String infoUrl, int site) {
        // site is not forwarded, so only infoUrl reaches the model.
        fetchPlayHtml(infoUrl);
    }

    /**
     * infoUrl is final so the failure callback can hand it back to the view.
     */
    private void fetchPlayHtml(final String infoUrl) {
        // On success the view receives the URL produced by the model. On failure it gets infoUrl
        // back instead of the error, so the exception itself goes no further.
        model.loadPlayUrl(infoUrl, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessed(String playUrl) {
                handlePlayUrl(playUrl);
            }

            private void handlePlayUrl(String playUrl) {
                if(view!= null){
                    view.playVideoUrl(playUrl);
                }
            }


            @Override
            public void onFinshed() {

            }

            @Override
            public void onFailed(Throwable t) {
                if(view!= null){
                    view.showPlayUrlError(infoUrl);
                }

            }

        });
    }


}
