// Stand-in for the StartApp ad SDK (com.startapp.android.publish): a banner view that never shows an ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that starts loading as soon as it is created and always fails: the listener is told
 * through {@link BannerListener#onFailedToReceiveAd} on the main thread. A listener set after the
 * failure has happened is told too. The view stays empty.
 */
public class Banner extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerListener listener;
    private boolean failed;

    public Banner(Context context) {
        super(context);
        startLoad();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        startLoad();
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
        if (failed) {
            postFailure();
        }
    }

    /**
     * StartApp requests an ad from its servers here and calls onReceiveAd when one arrives; this
     * stub always ends in failure instead.
     */
    private void startLoad() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                failed = true;
                notifyFailure();
            }
        });
    }

    private void postFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyFailure();
            }
        });
    }

    private void notifyFailure() {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }
}
