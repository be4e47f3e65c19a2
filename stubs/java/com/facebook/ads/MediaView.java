// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the view that shows a native ad's cover image or video; stays empty.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder for a native ad's main image or video. Usable from layout XML. Since no native ad is
 * ever loaded, it never shows anything.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here; in the SDK this shows the native ad's cover image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
