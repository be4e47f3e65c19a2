/*
 * Each load installs a new WebViewClient, replacing any earlier one on the view, and then starts
 * the page. The outcome arrives later on the view's callbacks, not during load. The url and the
 * view are fixed for the life of a loader.
 */
package com.evsatix.player.advertisement.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads an Exo ad page into a feed web view and reports the outcome once: onFailed when the page
 * itself fails to load, otherwise onLoaded when it has finished.
 */
public class ExoFeedWebLoader {

    private final String url;

    private final ExoFeedAdvancedWebView webView;

    public ExoFeedWebLoader(String url, ExoFeedAdvancedWebView webView) {
        this.url = url;
        this.webView = webView;
    }

    public void load(final Callback callback) {
        webView.setWebViewClient(new WebViewClient() {
            // Belongs to one load: whichever callback comes first reports, and later errors or
            // finishes of the same load are ignored.
            private boolean reported = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!reported) {
                    reported = true;
                    // A null callback is allowed; the page still loads, but nothing is reported.
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!reported) {
                    reported = true;
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            }
        });
        webView.loadUrl(url);
    }

    public interface Callback {
        void onLoaded();

        void onFailed();
    }
}
