/*
 * Holds a web view and a URL as protected fields, with no methods.
 */
package com.evsatix.player.advertisement.core;

import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;

public class WebAdHolder {
    protected ExoFeedAdvancedWebView webView;
    protected String url;
}
