/*
 * Shows search results mixed with native ad rows in a refreshable list built on
 * RecyclerRefreshAdapter, whose datas list holds SearchVideoWrapBean items. The type mapping
 * passed to the superclass picks a top layout for a normal result in the first row, the plain
 * result layout for other results, and the ad layout for any other type. Result rows load their
 * covers with Glide, and the top row opens VideoDetailsActivity from its play button. Ad rows
 * first hide all three ad containers. Then, if ad switch 4 exists and is open, they bind an ad
 * already stored in the item's AdvertBean or request one through AdFactory. A NativeAdsManager
 * asking for three ads is created and started in the constructor and passed to every such request.
 */
package com.evsatix.player.player.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.evsatix.fileshare.util.ContextHolder;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdNetworkIds;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.service.AdService;
import com.evsatix.player.advertisement.service.impl.AdServiceImpl;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.SearchVideoWrapBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.widget.adbanner.AdultItemWidget;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends RecyclerRefreshAdapter {

    private NativeAdsManager adsManager;
    private String searchKeyword;


    public SearchResultAdapter(Activity context, List<SearchVideoWrapBean> datas) {
        super(context, false, datas, new ItemTypeSupport<SearchVideoWrapBean>() {
            @Override
            public int getItemType(SearchVideoWrapBean data, int position) {
                // a normal result in the first row uses the top layout
                if (position == 0)
                    return data.getType() == 1004
                            ? 1003 : 1005;
                else
                    return data.getType();
            }

            @Override
            public int getLayoutId(int itemType) {
                // 1003: top result, 1004: normal result, anything else: ad item
                return itemType == 1003
                        ? R.layout.adapter_search_result_top
                        : itemType == 1004 ? R.layout.adapter_search_result :
                            R.layout.view_ad_layout_item;
            }

            @Override
            public boolean isValidType(SearchVideoWrapBean data, int position) {
                // Only these three item types are accepted as valid.
                return data.getType() == 1003
                        || data.getType() == 1005
                        || data.getType() == 1004;
            }
        });
        // The placement id comes from a string resource, and 3 is the number of ads requested. The
        // listener only logs the load result.
        adsManager = new NativeAdsManager(this.context, this.context.getString(R.string.fb_native_search_item), 3);
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.e("adCount", "" + adsManager.getUniqueNativeAdCount());
            }

            @Override
            public void onAdError(AdError adError) {
                Log.e("adLoad", "error " + adError.getErrorMessage());
            }
        });

        adsManager.loadAds();

    }

    /**
     * Returns the item count while it is below three and 0 at exactly three. From four on it
     * cycles through 0 to 6, so 11 items give (11 - 4) % 7 = 0 and 12 give 1.
     */
    public int getAdPosition(){
        if (getBasicItemCount() < 3){
            return getBasicItemCount();
        }
        if (getBasicItemCount() == 3){
            return 0;
        }
        return (getBasicItemCount() - 4) % 7;
    }

    @Override
    protected void convert(int viewType, BaseViewHolder holder, Object bean) {
        bindItem(viewType, holder, (SearchVideoWrapBean) bean);
    }

    protected void bindItem(int viewType, BaseViewHolder holder, SearchVideoWrapBean data) {

        final VideoBean videoBean = data.getSearchVideoBean();

        // Both result layouts load the cover at a 572 by 368 override, center-cropped, with the
        // result disk cache. Only the top row gets a play click handler.
        if (viewType == 1003) {
            ImageView imageView = holder.getView(R.id.cover);
            Glide.with(ContextHolder.getContext())
                    .load(data.getSearchVideoBean().getCover())
                    .override(572, 368)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(imageView);
            holder.setText(R.id.during_tv, videoBean.getDuration());
            holder.setText(R.id.name_tv, videoBean.getTitle());
            final View playView = holder.getView(R.id.ib_play);
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoDetails(context, videoBean.getFilmId());
                }
            });
        } else if (viewType == 1004) {
            ImageView imageView = holder.getView(R.id.cover);
            Glide.with(ContextHolder.getContext())
                    .load(videoBean.getCover())
                    .override(572, 368)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(imageView);
            holder.setText(R.id.during_tv, videoBean.getDuration());
            holder.setText(R.id.name_tv, videoBean.getTitle());
        } else {
            // All ad containers are hidden first, so a recycled ad row shows nothing from its
            // previous item until a new ad is bound.
            holder.setVisible(R.id.fl_start_app_ad_layout, false);
            holder.setVisible(R.id.ad_root_content, false);
            holder.setVisible(R.id.ab_layout, false);

            AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
            // A missing or closed switch returns early and leaves every ad container hidden.
            if (adSwitch == null || adSwitch.closed()) {
                return;
            }

            AdvertBean advertBean = data.getAdvertBean();

            if (advertBean == null) {
                return;
            }

            int adverType = advertBean.getAdvertType();
            View view = holder.getConvertView();

            // An EXO type always makes a new request. Facebook and StartApp reuse an ad stored in
            // the AdvertBean and request one only when none is stored. Any other type leaves the
            // row empty.
            if (adverType == AdNetwork.EXO.getId()) {
                loadAdForType(holder, data, AdNetwork.EXO.getId());
            } else if (adverType == AdNetwork.FACEBOOK.getId()) {
                NativeAd nativeAd = advertBean.getNativeAd();
                if (nativeAd != null) {
                    bindFacebookAd(holder, nativeAd, view);
                } else {
                    loadAdForType(holder, data, AdNetwork.FACEBOOK.getId());
                }
            } else if (adverType == AdNetwork.STARTAPP.getId()) {
                NativeAdDetails nativeAdDetails = advertBean.getNativeAdDetails();
                if (nativeAdDetails != null) {
                    bindStartAppAd(holder, data, nativeAdDetails);
                } else {
                    loadAdForType(holder, data, AdNetwork.STARTAPP.getId());
                }
            }
        }

    }

    private void loadBannerAd(BaseViewHolder holder){
        // Runs only when the exo_serach_banner string is non-empty. It shows ad_root_content,
        // builds an AdultItemWidget from the ault_ad_url format with that id inserted three times,
        // and sends a request whose callbacks all have empty bodies.
        final String position = context.getString(R.string.exo_serach_banner);
        if (!TextUtils.isEmpty(position)) {
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, true);

            View convertView = holder.getConvertView();
            String adUrl = context.getString(R.string.ault_ad_url, position, position, position);

            AdultItemWidget adultItemWidget = new AdultItemWidget(convertView, (Activity)context, adUrl);
            adultItemWidget.show();

            AdService adService = new AdServiceImpl();
            Map<String, String> params = new HashMap<String, String>();
            params.put("siteId", position);
            params.put("adPlatform", "exo");
            adService.request(params, new RequestCallback<Result>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccessed(Result result) {

                }

                @Override
                public void onFailed(Throwable e) {

                }

                @Override
                public void onFinshed() {

                }
            });
        }
    }

    private void loadAdForType(final BaseViewHolder holder, final SearchVideoWrapBean data, final int nextType){

        // The ad type string comes from nextType, and the shared adsManager is handed over.
        // handle() is called only when the factory returns a handler.
        AdHandler adHandler = AdFactory.loadNativeAds(null, VideoBean.getAdTypeStr(nextType), context.getString(R.string.exo_hotvideo_banner), adsManager, null, new AdFactory.ItemListener() {
            @Override
            public void onItemLoaded(AdItem adItem) {

                if (adItem != null){
                    switch (adItem.getType()){
                        case AdNetworkIds.EXO_ID:
                            // EXO items only switch the visible container; showAdLayout reads no
                            // content from adItem.
                            showAdLayout(holder, adItem);
                            break;
                        case AdNetworkIds.FACEBOOK_ID:
                            NativeAd nativeAd = adItem.getNativeAd();

                            holder.setVisible(R.id.ab_layout, true);
                            holder.setVisible(R.id.ad_root_content, false);
                            holder.setVisible(R.id.fl_start_app_ad_layout, false);

                            // Storing the ad and its type in the item means the rebind that
                            // updateItem triggers takes the stored-ad branch in bindItem and calls
                            // bindFacebookAd.
                            data.getAdvertBean().setAdvertType(AdNetwork.FACEBOOK.getId());
                            data.getAdvertBean().setNativeAd(nativeAd);

                            updateItem(holder, data);
                            break;

                        case AdNetworkIds.STARTAPP_ID:
                            NativeAdDetails details = adItem.getDetails();
                            bindStartAppAd(holder, data, details);
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onItemFailed(int errorCode) {
                // The error code is matched against the network ids: a Facebook failure hides
                // ad_root_content and a StartApp failure hides the StartApp container.
                switch (errorCode){
                    case AdNetworkIds.FACEBOOK_ID:
                        holder.setVisible(R.id.ad_root_content, false);
                        break;
                    case AdNetworkIds.STARTAPP_ID:
                        holder.setVisible(R.id.fl_start_app_ad_layout, false);
                        break;
                    default:
                        break;
                }
            }
        });
        if (adHandler != null){
            adHandler.handle();
        }
    }

    /**
     * holder.getPosition() is used directly as the datas index, while the header count is added
     * only for the notify call.
     */
    private void updateItem(final BaseViewHolder holder, final SearchVideoWrapBean data) {
        final int offset = getHeaderSize();
        final int position = holder.getPosition();
        final RecyclerView recyclerView = holder.getRecyclerView();
        datas.set(position, data);
        // Posting to the RecyclerView runs the change notice on a later pass of the main thread
        // loop, not inside the ad callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(offset + position);
            }
        });
    }


    private void showAdLayout(BaseViewHolder holder, AdItem adItem){
        if (adItem == null){
            return;
        }

        holder.setVisible(R.id.fl_start_app_ad_layout, false);
        holder.setVisible(R.id.ab_layout, false);
        holder.setVisible(R.id.ad_root_content, true);
    }

    private void bindStartAppAd(final BaseViewHolder holder, final SearchVideoWrapBean data, final NativeAdDetails details) {
        if (details != null) {

            // Impression
            details.sendImpression(context);

            // Only the StartApp container is shown for this row.
            holder.setVisible(R.id.fl_start_app_ad_layout, true);
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, false);

            final View convertView = holder.getConvertView();
            final ImageView startAppImageView = holder.getView(R.id.start_bg);

            Glide.with(AppContext.getContext())
                    .load(details.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop()
                    .into(startAppImageView);

            // The item is marked as StartApp with its details cleared, so a later bind finds no
            // details and requests a fresh ad through loadAdForType.
            data.getAdvertBean().setAdvertType(AdNetwork.STARTAPP.getId());
            data.getAdvertBean().setNativeAdDetails(null);
            setItem(holder.getPosition(), data);
            // A tap anywhere on the row reports a click through the StartApp details.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    details.sendClick(context);
                }
            });
        }
    }

    private void setItem(int position, SearchVideoWrapBean data){
        datas.set(position, data);
    }


    private void bindFacebookAd(final BaseViewHolder holder, NativeAd nativeAd, View view) {
        if (nativeAd != null) {
            holder.setVisible(R.id.fl_start_app_ad_layout, false);
            holder.setVisible(R.id.ad_root_content, false);
            holder.setVisible(R.id.ab_layout, true);

            final ImageView adIconView = holder.getView(R.id.native_ad_icon);
            final TextView nativeAdTitle = holder.getView(R.id.native_ad_title);
            final MediaView nativeAdMedia = holder.getView(R.id.native_ad_media);
            final TextView nativeAdSocialContext = holder.getView(R.id.native_ad_social_context);
            final TextView nativeAdBody = holder.getView(R.id.native_ad_body);
            final Button nativeAdCallToAction = holder.getView(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIconView);

            nativeAdMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = holder.getView(R.id.ad_choices_container);
            // The AdChoices view is added only while the container is empty, so rebinding the same
            // row does not stack a second one.
            if (adChoicesContainer.getChildCount() == 0) {
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole row view is registered for ad interaction.
            nativeAd.registerViewForInteraction(view);
        }
    }

    /**
     * Null or empty input leaves the list empty and still refreshes it.
     */
    public void replaceData(List<SearchVideoWrapBean> videoBeans, String keyword) {
        this.searchKeyword = keyword;
        datas.clear();
        if (videoBeans != null && videoBeans.size() > 0) {
            datas.addAll(videoBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input changes nothing and sends no refresh, but the stored keyword is still
     * replaced.
     */
    public void appendData(List<SearchVideoWrapBean> videoBeans, String keyword) {
        this.searchKeyword = keyword;
        if (videoBeans != null && videoBeans.size() > 0) {
            datas.addAll(videoBeans);
            notifyDataSetChanged();
        }
    }

    private void openVideoDetails(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        // The film id is passed under the "filmId" extra.
        intent.putExtra("filmId", id);
        context.startActivity(intent);
    }

}
