// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the small "about this ad" badge of a native ad; an empty view here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The ad-information badge placed next to a native ad. Empty, because no ad is ever shown.
 */
public class AdChoicesView extends FrameLayout {

    /**
     * The native ad and the expandable flag are both ignored here.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
