/*
 * Builds one pager page per Facebook native ad. Each page inflates the ad layout and fills it with
 * the ad's title, social context, body, call-to-action text, icon and media. The ads list and the
 * context come from BasePagerAdapter through the constructor. instantiateItem adds each page to
 * the container itself and returns the page view as the page's key.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.vplayme.R;
import com.evsatix.player.base.view.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NativeAdPagerAdapter extends BasePagerAdapter<NativeAd> {

    public NativeAdPagerAdapter(Context context, List<NativeAd> ads) {
        super(context, ads);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        NativeAd ad = ads.get(position);
        // Inflated without a parent and then added to the container by hand below. The view itself
        // serves as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_native_ad, null);
        bindAd(ad, view);
        container.addView(view);

        return view;

    }

    private void bindAd(NativeAd ad, View view) {
        // A null entry in the ads list yields a page with the layout but none of its fields
        // filled.
        if (ad != null) {
            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text.
            nativeAdTitle.setText(ad.getAdTitle());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            nativeAdBody.setText(ad.getAdBody());
            nativeAdCallToAction.setText(ad.getAdCallToAction());

            // Downloading and setting the ad icon.
            NativeAd.Image adIcon = ad.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Download and setting the cover image.
            nativeAdMedia.setNativeAd(ad);
            LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
            // An AdChoices view is added only to an empty container, so this code never puts a
            // second one beside an existing child.
            if (adChoicesContainer.getChildCount() == 0) {
                final AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                adChoicesContainer.addView(adChoicesView);
            }

            final List<View> clickableViewList = new ArrayList<>();
            clickableViewList.add(nativeAdTitle);
            clickableViewList.add(nativeAdCallToAction);
            // The whole page view is registered, so the ad treats a tap anywhere on the page as an
            // interaction.
            ad.registerViewForInteraction(view);
        }

    }
}
