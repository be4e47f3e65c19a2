/*
 * Adds nothing to AdvancedWebView; the distinct type lets layouts and ExoFeedWebLoader address the
 * feed ad's web view, built from XML through the attribute constructor.
 */
package com.evsatix.player.advertisement.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evsatix.player.widget.AdvancedWebView;

/**
 * The web view of an Exo feed ad row (R.id.ad_view); ExoFeedWebLoader loads the ad page into it.
 */
public class ExoFeedAdvancedWebView extends AdvancedWebView {

    public ExoFeedAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
