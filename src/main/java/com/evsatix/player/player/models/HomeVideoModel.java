/*
 * Declares the film-list requests behind the home screen. Every method answers through a
 * RequestCallback and takes a ConfigManager as cache, and all of them except the carousel are
 * paged.
 */
package com.evsatix.player.player.models;

import android.app.Activity;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.HotVideoBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Film lists of the home screen: recommended films, a category's films, hot videos and the
 * carousel.
 */
public interface HomeVideoModel extends BaseModel {
    void loadVideos(RequestCallback<List<VideoBean>> callback, ConfigManager cache, int page);

    void loadVideosByKeyword(RequestCallback<List<VideoBean>> callback, ConfigManager cache, int page, String keyword);

    /**
     * Recommended films arrive as HotVideoBean items, the same type the hot videos use.
     */
    void loadRecommendedVideos(RequestCallback<List<HotVideoBean>> callback, ConfigManager cache, int page);

    /**
     * The activity is held through a WeakReference, so a pending request does not keep a closed
     * screen from being collected.
     */
    void loadHotVideos(WeakReference<Activity> activity, RequestCallback<List<HotVideoBean>> callback,
                       ConfigManager cache, int page);

    void loadCarousel(RequestCallback<List<CarouselFigureBean>> callback, ConfigManager cache);
}
