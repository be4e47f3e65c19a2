/*
 * Gives a ChannelView its channel tabs. loadChannels asks the model to fetch channels and passes
 * the list, or on failure the empty-channel signal, to the attached view. parseChannels instead
 * builds ChannelItem objects at once from the video-type JSON stored in a ConfigManager, with no
 * network call. attachView and detachView pair the base view binding with RxBus registration, so
 * hasChange gets the "fb_audit_flag" event only between those two calls.
 */
package com.evsatix.player.player.presenter;

import android.support.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.ChannelItem;
import com.evsatix.player.bean.EventFBAuditFlag;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.player.models.ChannelModel;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.views.ChannelView;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChannelPresenter extends BasePresenter<ChannelView, ChannelModel> implements EpisodesPresenter {

    @Inject
    public ChannelPresenter(VideoTypeModel model) {
        // The VideoTypeModel goes to BasePresenter, and loadChannels later reaches it through the
        // inherited model field.
        super(model);
    }

    @Override
    public void attachView(@NonNull BaseView view) {
        super.attachView(view);
        // Registration follows super.attachView, so a bus event delivered from here on finds the
        // view that the base call has just bound.
        RxBus.get().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // A destroyed view must no longer hear the audit flag event.
        RxBus.get().unregister(this);
    }

    @Override
    public void loadChannels(ConfigManager cache) {
        // The cache is handed to the model unread. The callback's null checks on view matter
        // because the reply can arrive after detachView.
        model.loadChannels(new RequestCallback<List<ChannelItem>>() {
            @Override
            public void onSuccessed(List<ChannelItem> o) {
                handleChannels(o);
            }

            @Override
            public void onStart() {

            }

            private void handleChannels(List<ChannelItem> channelList) {
                if (view != null) {
                    view.showChannels(channelList);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Without channels the pager still gets its hot tab.
                if (view != null) {
                    view.showChannelsEmpty();
                }
            }

            @Override
            public void onFinshed() {

            }
        }, cache);
    }

    @Override
    public List<ChannelItem> parseChannels(ConfigManager cache) {
        // The list starts empty, so a missing cached string, a null category list or an empty one
        // all return an empty list, never null.
        List<ChannelItem> channels = new ArrayList<>();
        String json = cache.getString(VideoTypeResultBean.VIDEOTYPERESULTBEAN);
        VideoTypeResultBean resultBean;
        if (StringUtils.isNotEmpty(json)) {
            resultBean = JsonUtils.fromJson(json, VideoTypeResultBean.class);
            List<VideoTypeBean> videoTypeBeanList = resultBean.getVideoTypeBeanList();
            if (videoTypeBeanList != null && videoTypeBeanList.size() > 0) {
                ChannelItem channelItem;
                // Order is kept. For example, a cached result with two categories gives two items,
                // each with channelNum from getCategoryId and name from getCategoryName.
                for (VideoTypeBean channel : videoTypeBeanList) {
                    channelItem = new ChannelItem();
                    channelItem.setChannelNum(channel.getCategoryId());
                    channelItem.setName(channel.getCategoryName());
                    channels.add(channelItem);
                }
            }
        }
        return channels;
    }

    @Subscribe(tags = {
        @Tag("fb_audit_flag")}, thread = EventThread.MAIN_THREAD)
    public void hasChange(EventFBAuditFlag evnet) {
        // Rebuilds the tabs, now with the categories the flag allows.
        if (evnet.isChange()) {
            // An event whose isChange() is false is ignored. The annotation delivers it on the
            // main thread.
            view.showChannelsEmpty();
        }
    }
}
