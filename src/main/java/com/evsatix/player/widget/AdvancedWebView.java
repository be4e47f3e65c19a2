/*
 * Turns on JavaScript and DOM storage for every instance, however it is created.
 */
package com.evsatix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for ad pages: JavaScript and DOM storage on.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        // This delegates to the two-argument constructor, so views made in code get the same
        // settings as views inflated from XML.
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
