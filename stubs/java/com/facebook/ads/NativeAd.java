// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a native ad that never loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A native ad (texts and images the app lays out itself). {@link #loadAd()} always ends in
 * {@link AdListener#onError} on the main thread, so the text getters return null and
 * {@link #getAdIcon()} returns null.
 */
public class NativeAd implements Ad {

    /** An image of a native ad (icon or cover). The stand-in never creates one. */
    public static class Image {
        private Image() {
        }
    }

    private final NoFill noFill = new NoFill();
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Ignored here, since there is never media to play.
     */
    public void setMediaViewAutoplay(boolean autoplay) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        noFill.report(this, adListener);
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /** Shows the image in the view; there is never an image, so the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /**
     * Empty here; the SDK records impressions of the view and opens the ad when it is clicked.
     */
    public void registerViewForInteraction(View view) {
    }

    /** Registers the view for impressions; only the given views take clicks. */
    public void registerViewForInteraction(View view, List<View> clickViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
        noFill.cancel();
    }
}
