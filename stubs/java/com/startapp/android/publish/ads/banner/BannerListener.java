// Stand-in for the StartApp ad SDK (com.startapp.android.publish): events of a banner view.
package com.startapp.android.publish.ads.banner;

import android.view.View;

/**
 * Banner events. The stand-in SDK only ever calls {@link #onFailedToReceiveAd}, on the main
 * thread.
 */
public interface BannerListener {

    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onClick(View banner);
}
