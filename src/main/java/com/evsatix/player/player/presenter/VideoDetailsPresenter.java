/*
 * Fetches and shows a video's details, per-episode play links, play page HTML and playable URLs
 * for a PlayDetailView, and saves download tasks from seed links. Each load gives VideoPlayModel
 * an anonymous RequestCallback. On success the callback passes the result to a matching show
 * method; on failure it passes the error to an error method, in both cases only if a view is still
 * attached. saveSeedLink instead turns the returned SeedLinkBean into a DownloadTask and stores it
 * through FileUtils. reportStatistics goes to the model with no callback.
 */
package com.evsatix.player.player.presenter;

import android.support.annotation.NonNull;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.SeedLinkBean;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.own.models.db.entity.DownloadTask;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.presenter.IVideoDetailsPresenter;
import com.evsatix.player.player.views.PlayDetailView;
import com.evsatix.player.utils.FileUtils;

import javax.inject.Inject;

public class VideoDetailsPresenter extends BasePresenter<PlayDetailView, VideoPlayModel> implements IVideoDetailsPresenter {

    private static final String TAG = "VideoDetailsPresenterImpl";

    @Inject public VideoDetailsPresenter(VideoPlayModel model) {
        super(model);
    }

    @Override public void attachView(@NonNull BaseView view) {
        // Unlike ChannelPresenter, attaching registers nothing on RxBus, so this presenter gets no
        // bus events.
        super.attachView(view);
    }

    @Override public void loadVideoDetails(String reindexId) {
        if (view != null) {
            // showLoading runs before the request so the indicator covers the whole load. Both
            // success and failure later call hideLoading.
            view.showLoading();
        }
        model.loadVideoDetail(reindexId, new RequestCallback<VideoDetailBean>() {
            @Override public void onSuccessed(VideoDetailBean o) {
                handleDetail(o);
            }

            @Override public void onStart() {

            }

            private void handleDetail(VideoDetailBean datas) {
                if (view != null) {
                    // hideLoading comes before showVideoDetail, so the indicator is gone when the
                    // details are drawn.
                    view.hideLoading();
                    view.showVideoDetail(datas);
                }
            }

            @Override public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // The view gets e.getMessage(), which is null for exceptions built without a
                    // message.
                    view.showDetailError(e.getMessage());
                }
            }

            @Override public void onFinshed() {

            }
        });

    }

    @Override
    public void loadPlayLinks(String reindexId, int serial) {
        // serial selects the episode within reindexId. The returned bean goes to showSerialLinks
        // as it is, with no loading indicator either way.
        model.loadPlayLinks(reindexId, serial, new RequestCallback<PlayLinkBySerialBean>() {
            @Override
            public void onSuccessed(PlayLinkBySerialBean o) {
                handleLinks(o);
            }

            @Override
            public void onStart() {

            }

            private void handleLinks(PlayLinkBySerialBean bean) {
                if (view != null) {
                    view.showSerialLinks(bean);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showPlayLinksError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    @Override
    public void saveSeedLink(String seedUrl, String reindexId, String filmName) {
        model.loadSeedLink(seedUrl, new RequestCallback<SeedLinkBean>() {
            @Override
            public void onSuccessed(SeedLinkBean o) {
                handleSeedLink(o);
            }

            @Override
            public void onStart() {

            }

            // The model passes only non-null beans; filmName, seedUrl and reindexId are the values
            // captured from the call.
            private void handleSeedLink(SeedLinkBean bean) {
                // The link URL and file name come from the bean. The title is filmName, seedId is
                // seedUrl and videoId is reindexId.
                DownloadTask task = new DownloadTask();
                task.setLinkUrl(bean.getLinkUrl());
                task.setFileName(bean.getSeedFileName());
                task.setTitle(filmName);
                task.setSeedId(seedUrl);
                task.setVideoId(reindexId);
                // Every task saved from this path has link type 1: its url is found again
                // through the seed link.
                task.setLinkType(1);
                // On success nothing reaches the view; only failure is reported through
                // showSeedLinkError.
                FileUtils.getInstance().saveTask(task, 0);
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showSeedLinkError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {

            }
        });

    }

    /**
     * Tells the server about a play-link tap (type 1) or a download (type 2).
     */
    @Override
    public void reportStatistics(int type, String filmId, String episodeId, String seedId) {
        // No callback is passed, so the presenter never learns whether the report went through.
        model.postUserBehavior(type, filmId, episodeId, seedId);
    }

    @Override
    public void loadPlayHtml(int to, String reindexId) {
        // to and reindexId are passed to the model as they are. The bean goes to showPlayHtml, and
        // a failure message goes to showPlayHtmlError.
        model.loadPlayHtml(to, reindexId, new RequestCallback<PlayHtmlBean>() {
            @Override
            public void onSuccessed(PlayHtmlBean o) {
                handlePlayHtml(o);
            }

            @Override
            public void onStart() {

            }

            private void handlePlayHtml(PlayHtmlBean bean) {
                if (view != null) {
                    view.showPlayHtml(bean);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showPlayHtmlError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    @Override
    public void loadPlayUrl(String playUrl, String coverUrl) {
        fetchPlayUrl(playUrl);
    }

    private void fetchPlayUrl(final String playUrl) {
        // playUrl is final so the failure branch can give the view the URL itself. On success the
        // view plays the string that the model returns.
        model.loadPlayUrl(playUrl, new RequestCallback<String>() {
            @Override
            public void onSuccessed(String o) {
                handleUrl(o);
            }

            @Override
            public void onStart() {

            }

            private void handleUrl(String url) {
                if (view != null) {
                    view.playVideoUrl(url);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    // On failure the view gets the original playUrl, not the exception message as
                    // the other error paths here do.
                    view.showPlayUrlError(playUrl);
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }

    private void loadPlayHtmlUrl(String pageUrl) {
        // The string returned for pageUrl goes to the view as something to play.
        model.loadPlayPage(pageUrl, new RequestCallback<String>() {
            @Override
            public void onSuccessed(String o) {
                handlePlayPage(o);
            }

            @Override
            public void onStart() {

            }

            private void handlePlayPage(String html) {
                if (view != null) {
                    // playVideoUrl runs before hideLoading, the reverse of the order in the detail
                    // callback.
                    view.playVideoUrl(html);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.showPlayUrlError(e.getMessage());
                }
            }

            @Override
            public void onFinshed() {

            }
        });
    }
}
