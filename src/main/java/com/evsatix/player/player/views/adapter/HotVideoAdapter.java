/*
 * Binds a RecyclerView feed that mixes video rows with ad rows, and each VideoBean's type chooses
 * the row layout. Ad rows are filled from the bean's AdvertBean: an already loaded Facebook ad or
 * StartApp details are bound directly. Otherwise loadBannerAd asks AdFactory for an ad, using the
 * Facebook NativeAdsManager that the constructor starts loading. When a Facebook or StartApp ad
 * arrives, the result is stored in the bean and updateItem schedules a rebind of that row, so the
 * next bindItem pass takes the cached branch. Video rows get a cover image, an optional hot or new
 * label and a duration or episode count, and they forward cover taps to the OnVideoClickListener.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.adapter.base.ItemTypeSupport;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.bean.InmobiBean;
import com.evsatix.player.advertisement.bean.protocol2.InStream;
import com.evsatix.player.advertisement.bean.protocol2.Stream;
import com.evsatix.player.advertisement.bean.protocol2.StreamTrackingEvent;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdNetworkIds;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HotVideoAdapter extends RecyclerRefreshAdapter {

    /**
     * One OkHttp client per adapter serves the tracking requests, with 5 second connect and read
     * timeouts.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .build();
    private OnVideoClickListener listener;
    private String channel;
    private Fragment fragment;
    /**
     * Created and started in the constructor and passed to every AdFactory request, so Facebook
     * ads loaded here can be served to ad rows.
     */
    private NativeAdsManager nativeAdsManager;
    /**
     * When false, the row at position 0 shows the tv_first_space view; when true, no row shows it.
     */
    private boolean showFirstSpace = false;


    @Override
    protected void convert(int type, BaseViewHolder holder, Object item) {
        // Every item is cast to VideoBean, so the list must hold only that type.
        bindItem(type, holder, (VideoBean) item);
    }

    public HotVideoAdapter(final Fragment fragment, Context context, List<VideoBean> datas, String channel) {
        // The row type is the bean's own type. Ad beans get the ad layout, every other type gets
        // the video layout, and canConvert accepts all items.
        super(context, datas, new ItemTypeSupport<VideoBean>() {
            @Override
            public int getItemType(VideoBean videoBean, int position) {
                return videoBean.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                return viewType == VideoBean.VIDEOBEAN_TYPE_AD ? R.layout.view_ad_hot_video_ayout_item : R.layout.view_hot_video_item;
            }

            @Override
            public boolean canConvert(VideoBean item, int viewType) {
                return true;
            }
        });
        this.fragment = fragment;
        this.channel = channel;
        // Asks Facebook for three native ads for the placement id in fb_native_hotvideo_item. The
        // listener only logs the unique ad count or the error.
        nativeAdsManager = new NativeAdsManager(context, context.getString(R.string.fb_native_hotvideo_item), 3);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.e("adCount", "" + nativeAdsManager.getUniqueNativeAdCount());
            }

            @Override
            public void onAdError(AdError adError) {
                Log.e("adLoad", "error " + adError.getErrorMessage());
            }
        });
        // Loading starts here, so ads may already be available by the time the first ad row binds.
        nativeAdsManager.loadAds();
    }

    public void setShowFirstSpace(boolean showFirstSpace) {
        this.showFirstSpace = showFirstSpace;
    }

    /**
     * Video rows go to bindVideo. Ad rows are rebuilt from the AdvertBean, whose advert type and
     * cached ad object carry the state from one bind to the next.
     */
    protected void bindItem(int type, final BaseViewHolder holder, final VideoBean bean) {

        final int position = holder.getPosition();
        if (type == VideoBean.VIDEOBEAN_TYPE_AD) {
            // All three ad containers are hidden first because a recycled holder may still show
            // another row's ad. A missing AdvertBean, or a missing or closed switch, leaves the
            // row with none visible.
            holder.setVisible(R.id.fl_start_app_ad_layout, false);
            holder.setVisible(R.id.ad_root_content, false);
            holder.setVisible(R.id.ab_layout, false);
            AdvertBean advertBean = bean.getAdvertBean();
            if (advertBean != null) {
                // Switch id 4 is the same one loadBannerAd reads, so both steps agree on whether
                // ads are enabled.
                AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
                if (adSwitch != null && !adSwitch.closed()) {
                    int currentAdvertType = advertBean.getAdvertType();
                    View convertView = holder.getConvertView();
                    // The EXO type keeps no cached object in this method and always starts a new
                    // load.
                    if (currentAdvertType == AdNetwork.EXO.getId()) {//恢复banner
                        loadBannerAd(holder, bean, AdNetwork.EXO.getId());
                    } else if (currentAdvertType == AdNetwork.FACEBOOK.getId()) {//恢复facebook ad
                        if (advertBean.getNativeAd() != null) {
                            bindFacebookAd(holder, advertBean.getNativeAd(), convertView);
                        } else {//发起对facebook广告请求
                            loadBannerAd(holder, bean, AdNetwork.FACEBOOK.getId());
                        }
                    } else if (currentAdvertType == AdNetwork.STARTAPP.getId()) {
                        //恢复startApp
                        if (advertBean.getNativeAdDetails() != null) {
                            // bindStartAppAd clears the details, so the next bind of this row
                            // takes the else branch and requests a new StartApp ad.
                            bindStartAppAd(holder, bean, advertBean.getNativeAdDetails());
                        } else {//重新发起对startapp的广告请求
                            loadBannerAd(holder, bean, AdNetwork.STARTAPP.getId());
                        }
                    }
                }
            }
        } else {
            bindVideo(position, holder, bean);
        }
    }

    /**
     * Requests an ad for one row through AdFactory. It passes the platform list of switch 4, the
     * type string from VideoBean.getAdTypeStr, the exo_hotvideo_banner string, the shared
     * NativeAdsManager and the row's ExoFeedAdvancedWebView. The listener writes results into the
     * bean's AdvertBean, which bindItem has already checked to be non-null.
     */
    private void loadBannerAd(final BaseViewHolder holder, final VideoBean bean, int advertType) {
        final ExoFeedAdvancedWebView adWebView = (ExoFeedAdvancedWebView) holder.getView(R.id.ad_view);
        final String exoAdType = VideoBean.getAdTypeStr(advertType);
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
        if (adSwitch != null && !adSwitch.closed()) {
            AdHandler handler = AdFactory.loadNativeAds(
                    AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()),
                    exoAdType,
                    context.getString(R.string.exo_hotvideo_banner),
                    nativeAdsManager,
                    adWebView,
                    new AdFactory.ItemListener() {

                        @Override
                        public void onItemLoaded(AdItem item) {
                            if (item != null) {
                                // Facebook and StartApp results are stored on the bean and the row
                                // is re-notified, so bindItem binds them on the next pass. An EXO
                                // result only switches the containers through showAdFallback, and
                                // a null item or an unlisted type is ignored.
                                switch (item.getType()) {
                                    case AdNetworkIds.FACEBOOK_ID:
                                        NativeAd nativeAd = item.getNativeAd();
                                        bean.getAdvertBean().setAdvertType(AdNetwork.FACEBOOK.getId());
                                        bean.getAdvertBean().setNativeAd(nativeAd);
                                        updateItem(holder, bean);
                                        break;

                                    case AdNetworkIds.STARTAPP_ID:
                                        NativeAdDetails details = item.getDetails();
                                        bean.getAdvertBean().setAdvertType(AdNetwork.STARTAPP.getId());
                                        bean.getAdvertBean().setNativeAdDetails(details);
                                        updateItem(holder, bean);
                                        break;

                                    case AdNetworkIds.EXO_ID:
                                        showAdFallback(holder, item);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onItemFailed(int currentAdPlatformId) {
                            // Each failure changes the visibility of that network's container
                            // only, and unlisted ids are ignored.
                            switch (currentAdPlatformId) {
                                case AdNetworkIds.FACEBOOK_ID:
                                    holder.setVisible(R.id.ab_layout, false);
                                    break;

                                case AdNetworkIds.STARTAPP_ID:
                                    holder.setVisible(R.id.fl_start_app_ad_layout, false);
                                    break;

                                case AdNetworkIds.EXO_ID:
                                    holder.setVisible(R.id.ad_root_content, true);
                                    break;
                            }
                        }
                    });
            // With a null handler no request starts, and the row keeps all ad containers hidden.
            if (handler != null) {
                handler.handle();
            }
        }
    }


    /**
     * A bean no longer in the list (replaced by a later page) is neither written nor notified.
     */
    private void updateItem(BaseViewHolder holder, VideoBean bean) {
        // Header count and position are read now, so the posted runnable uses the values from this
        // callback. The position is the bean's own, as the holder may show another row by the time
        // the ad loads; the bean already holds the ad, so only the row is notified.
        final int position = datas.indexOf(bean);
        if (position >= 0) {
            final int headersize = getHeaderSize();
            RecyclerView parent = holder.getRecyclerView();
            parent.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(headersize + position);
                }
            });
        }
    }

    /**
     * Shows only ad_root_content and hides the Facebook and StartApp layouts. A null item changes
     * nothing.
     */
    private void showAdFallback(BaseViewHolder holder, AdItem item) {
        if (item != null) {
            holder.setVisible(R.id.fl_start_app_ad_layout, false);
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, true);
        }
    }


    /**
     * Sends a StartApp impression on every bind, shows only the StartApp layout and loads the
     * banner image at 480 by 270 pixels with the transformed result cached on disk. A tap anywhere
     * on the row sends the click to StartApp.
     */
    private void bindStartAppAd(final BaseViewHolder holder, final VideoBean bean, final NativeAdDetails details) {
        if (details != null) {
            details.sendImpression(context);
            holder.setVisible(R.id.fl_start_app_ad_layout, true);
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, false);
            final View convertView = holder.getConvertView();
            ImageView startBannerImage = (ImageView) holder.getView(R.id.start_bg);
            Glide.with(fragment)
                    .load(details.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(480, 270)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop()
                    .into(startBannerImage);
            bean.getAdvertBean().setAdvertType(AdNetwork.STARTAPP.getId());//设置广告为startapp
            bean.getAdvertBean().setNativeAdDetails(null);//清除此对象
            // Writes the bean, now without details, back into datas at the holder's position
            // without notifying the adapter.
            replaceItemAt(holder.getPosition(), bean);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    details.sendClick(context);
                }
            });
        }
    }

    /**
     * Plain list write with no notify, so a caller that needs the row redrawn must refresh it
     * itself.
     */
    private void replaceItemAt(int position, VideoBean bean) {
        datas.set(position, bean);
    }

    /**
     * Shows only the Facebook layout and fills it from the NativeAd. A null ad changes nothing.
     */
    private void bindFacebookAd(BaseViewHolder holder, NativeAd nativeAd, View convertView) {
        if (nativeAd != null) {
            holder.setVisible(R.id.fl_start_app_ad_layout, false);
            holder.setVisible(R.id.ad_root_content, false);
            holder.setVisible(R.id.ab_layout, true);
            ImageView nativeAdIcon = (ImageView) holder.getView(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) holder.getView(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) holder.getView(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) holder.getView(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) holder.getView(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) holder.getView(R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // Downloading and setting the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Setting the Media View
            nativeAdMedia.setNativeAd(nativeAd);

            // Setting the AdChoices view
            LinearLayout adChoicesContainer = (LinearLayout) holder.getView(R.id.ad_choices_container);
            // A recycled row may still hold the AdChoices view of an earlier ad; it is replaced by
            // this ad's, so a single copy shows.
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action button count a tap as an ad click.
            nativeAd.registerViewForInteraction(convertView, clickableViews);
        }
    }

    /**
     * Follows the InStream to its Stream and StreamTrackingEvent, stopping at the first null. It
     * sends the URL stored for the given quartile only when that URL is non-empty.
     */
    private void trackQuartile(InStream inStream, int quartile) {
        if (inStream != null) {
            Stream stream = inStream.getStream();
            if (stream != null) {
                StreamTrackingEvent event = stream.getTrackingEvent();
                if (event != null) {
                    String quartileUrl = event.getQuartileEvent(quartile);
                    if (!TextUtils.isEmpty(quartileUrl)) {
                        sendTrackingRequest(quartileUrl);
                    }
                }
            }
        }
    }


    private void bindVideo(int position, final BaseViewHolder holder, final VideoBean bean) {
        try {
            // Every case sets the spacer's visibility, so a recycled row never keeps a stale
            // state.
            if (!showFirstSpace && position == 0) {
                holder.setVisible(R.id.tv_first_space, true);
            } else {
                holder.setVisible(R.id.tv_first_space, false);
            }
            ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
            Glide.with(fragment)
                    .load(bean.getCover())
                    .override(480, 270)
                    .placeholder(R.color.hot_video_bg_default)
                    .into(iconView);
            // Labels appear only in the "recomanded" channel. Tag type VIDEOBEAN_TAGTYPE_HOT gets
            // the hot label, tag type 1 gets the new label, and any other tag type hides the
            // label.
            if ("recomanded".equals(channel)) {
                if (VideoBean.VIDEOBEAN_TAGTYPE_HOT == bean.getTagType()) {
                    holder.setVisible(R.id.tv_type, true);
                    holder.setBackgroundRes(R.id.tv_type, R.drawable.img_hot_bg);
                    holder.setText(R.id.tv_type, context.getString(R.string.hot_video_type_hot));
                } else if (1 == bean.getTagType()) {
                    holder.setVisible(R.id.tv_type, true);
                    holder.setBackgroundRes(R.id.tv_type, R.drawable.img_new_bg);
                    holder.setText(R.id.tv_type, context.getString(R.string.hot_video_type_new));
                } else {
                    holder.setVisible(R.id.tv_type, false);
                }
            } else {
                holder.setVisible(R.id.tv_type, false);
            }

            // Type 1 shows the duration string when it is non-empty. Other types show the episode
            // count when it is above zero; for example, 12 episodes fills the video_list_episodes
            // format with 12. Empty cases set GONE so a recycled row loses its old text.
            if (1 == bean.getType()) {
                if (StringUtils.isNotEmpty(bean.getDuration())) {
                    holder.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_video_time, bean.getDuration());
                } else {
                    holder.getView(R.id.tv_video_time).setVisibility(View.GONE);
                }
            } else {
                if (bean.getEpisodes() > 0) {
                    holder.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_video_time, String.format(context.getString(R.string.video_list_episodes), bean.getEpisodes()));
                } else {
                    holder.getView(R.id.tv_video_time).setVisibility(View.GONE);
                }

            }
            holder.setText(R.id.tv_video_name, bean.getTitle());
            // The tap calls the listener directly, so setListener must run before any cover can be
            // tapped.
            holder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVideoClick(bean, holder);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fires an asynchronous GET with the User-Agent from InmobiBean. Both callbacks are empty, so
     * the result and any failure are ignored.
     */
    private void sendTrackingRequest(String url) {
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", InmobiBean.getInstance().getUa())
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Sends every URL returned by getAllTrackingEvent. A null event or an empty list sends
     * nothing.
     */
    private void trackAllEvents(StreamTrackingEvent trackingEvent) {
        if (trackingEvent != null) {
            List<String> trackingUrls = trackingEvent.getAllTrackingEvent();
            if (trackingUrls != null && !trackingUrls.isEmpty()) {
                for (String url : trackingUrls) {
                    sendTrackingRequest(url);
                }
            }
        }
    }

    /**
     * Sends each URL of a list given by the caller. A null or empty list sends nothing.
     */
    private void sendTrackingUrls(List<String> trackingUrls) {
        if (trackingUrls != null && !trackingUrls.isEmpty()) {
            for (String url : trackingUrls) {
                sendTrackingRequest(url);
            }
        }
    }

    /**
     * Opens a non-empty URL with ACTION_VIEW from the application context. NEW_TASK is required
     * when an activity is started from a non-Activity context.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public OnVideoClickListener getListener() {
        return listener;
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped bean together with its holder.
     */
    public interface OnVideoClickListener {
        void onVideoClick(VideoBean bean, BaseViewHolder baseViewHolder);
    }

    /**
     * When a recycled row carries a NativeAd as its view tag, that ad is destroyed so its
     * resources are released.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            Object tag = holder.itemView.getTag();
            if (tag != null && tag instanceof NativeAd) {
                ((NativeAd) tag).destroy();
            }
        }
    }
}
