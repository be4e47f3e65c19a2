/*
 * Builds the pages of a rolling carousel from a list of CarouselFigureBean items. Each page is
 * either a Glide-loaded picture or a Facebook or StartApp native ad view. A tap on a picture opens
 * a link or a video detail screen. The adapter keeps its own copy of the items, and setItems,
 * replaceNormalItems and prependItems all build a new list and pass it through setItems, which
 * calls notifyDataSetChanged so the pager redraws. getView picks a layout from the bean's type
 * and, for ads, from the AdItem's network id, then hands the view to the matching bind method.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.vplayme.R;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.utils.TrackingManager;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.helper.ExternalLinkOpener;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends com.jude.rollviewpager.adapter.StaticPagerAdapter {

    private Context context;
    /**
     * Glide requests are bound to this fragment, so image loads follow its lifecycle.
     */
    private Fragment fragment;
    /**
     * Owned copy of the pages: the constructor and setItems copy into it, so later changes to a
     * caller's list do not reach the carousel.
     */
    private List<CarouselFigureBean> items = new ArrayList<>();


    /**
     * A null or empty list leaves the carousel with zero pages until setItems receives a non-empty
     * list.
     */
    public CarouselAdapter(Fragment fragment, Context context, List<CarouselFigureBean> items) {
        if (null != items && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Replaces all pages and redraws. A null or empty list is ignored, so this method can never
     * empty the carousel and the previous pages stay.
     */
    public void setItems(List<CarouselFigureBean> items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops every ad page, keeps the other current pages in order and appends the given pages
     * after them. Example: current [A, ad, B] with new [C] becomes [A, B, C]. Nothing changes when
     * the argument is null or empty.
     */
    public void replaceNormalItems(List<CarouselFigureBean> noramlItems) {
        if (noramlItems != null && !noramlItems.isEmpty()) {
            List<CarouselFigureBean> newItems = new ArrayList<>();
            for (CarouselFigureBean bean : items) {
                if (bean.getType() == CarouselFigureBean.CAROUSEL_FIGURE_TYPE_AD) {
                    continue;
                }
                newItems.add(bean);
            }
            newItems.addAll(noramlItems);
            setItems(newItems);
        }
    }

    /**
     * Keeps only the current ad pages and puts the given pages in front of them. Example: current
     * [A, ad, B] with new [C, D] becomes [C, D, ad]. Null or empty input leaves the list
     * untouched.
     */
    public void prependItems(List<CarouselFigureBean> noramlItems) {
        if (noramlItems != null && !noramlItems.isEmpty()) {
            List<CarouselFigureBean> newItems = new ArrayList<>();
            for (CarouselFigureBean bean : items) {
                if (bean.getType() != CarouselFigureBean.CAROUSEL_FIGURE_TYPE_AD) {
                    continue;
                }
                newItems.add(bean);
            }
            newItems.addAll(0, noramlItems);
            setItems(newItems);
        }
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        // Every call inflates a fresh view with a null parent, so no view is reused between pages.
        final CarouselFigureBean bean = items.get(position);
        View convertView;
        if (bean.getType() == CarouselFigureBean.CAROUSEL_FIGURE_TYPE_AD) {
            AdItem adNative = bean.getAdNative();
            // An ad bean without an AdItem, or with a network other than Facebook and StartApp,
            // gets a blank View, so the page count still matches the item list.
            if (adNative != null) {
                int adType = adNative.getType();
                if (adType == AdNetwork.FACEBOOK.getId()) {
                    NativeAd nativeAd = adNative.getNativeAd();
                    convertView = LayoutInflater.from(context).inflate(R.layout.activity_native_ad, null);
                    bindFacebookAd(nativeAd, convertView);
                } else if (adType == AdNetwork.STARTAPP.getId()) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    NativeAdDetails details = adNative.getDetails();
                    convertView = inflater.inflate(R.layout.carouse_startapp_native_ad, null);
                    bindStartAppAd(details, convertView);
                } else {
                    convertView = new View(context);
                }
            } else {
                convertView = new View(context);
            }
        } else {
            // The picture is decoded at 480 by 270 pixels with a placeholder color while loading,
            // and a tap goes through onItemClick.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_course_item, null);
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
            String url = bean.getImgUrl();
            Glide.with(fragment).load(url)
                    .centerCrop()
                    .override(480, 270)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop()
                    .into(image);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(bean);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does nothing when no network is available. A LINK bean hands its value to
     * ExternalLinkOpener, and a MOVIE bean starts VideoDetailsActivity with the value as the
     * "filmId" extra. For an AD bean, the tracking event is sent first, and the landing URL is
     * opened only when it is non-empty.
     */
    private void onItemClick(CarouselFigureBean bean) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (bean.getType() == CarouselFigureBean.CAROUSEL_FIGURE_TYPE_LINK) {
            ExternalLinkOpener.openLinkWithFallback(context, bean.getValue(), "");
        } else if (bean.getType() == CarouselFigureBean.CAROUSEL_FIGURE_TYPE_MOVIE) {
            Intent intent = new Intent(context, VideoDetailsActivity.class);
            intent.putExtra("filmId", bean.getValue());
            context.startActivity(intent);
        } else if (bean.getType() == CarouselFigureBean.CAROUSEL_FIGURE_TYPE_AD) {
            final String landUrl = bean.getLandingUrl();
            TrackingManager.getInstance().track(bean.getEventTrackin());
            if (!TextUtils.isEmpty(landUrl)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(landUrl));
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Fills the inflated native ad layout from a Facebook NativeAd. A null ad leaves the layout
     * empty.
     */
    private void bindFacebookAd(NativeAd nativeAd, View convertView) {
        if (nativeAd != null) {
            ImageView nativeAdIcon = (ImageView) convertView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) convertView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) convertView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) convertView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) convertView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) convertView.findViewById(R.id.native_ad_call_to_action);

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
            LinearLayout adChoicesContainer = (LinearLayout) convertView.findViewById(R.id.ad_choices_container);
            // Adds an AdChoices view only when the container has none, so a second copy is never
            // stacked.
            if (adChoicesContainer.getChildCount() == 0) {
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
            }
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action button are registered as click targets within
            // the whole view.
            nativeAd.registerViewForInteraction(convertView, clickableViews);
        }
    }

    /**
     * Reports an impression to StartApp each time getView builds this page. It then loads the
     * banner image at 480 by 270 pixels, with the transformed result cached on disk, and reports a
     * click on any tap of the page. A null details object leaves the layout empty.
     */
    private void bindStartAppAd(final NativeAdDetails details, View convertView) {
        if (details != null) {
            details.sendImpression(context);
            ImageView imgView = (ImageView) convertView.findViewById(R.id.iv_start_app);
            Glide.with(fragment).load(details.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).override(480, 270)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop().into(imgView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    details.sendClick(context);
                }
            });
        }
    }

    /**
     * Returns the internal list itself, not a copy, so edits made through it skip
     * notifyDataSetChanged.
     */
    public List<CarouselFigureBean> getItems() {
        return items;
    }
}
