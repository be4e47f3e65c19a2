/*
 * Turns a row's ad slot into a web page: show() looks up the view with id ad_view inside
 * convertView, enables JavaScript, sends every link navigation to an ACTION_VIEW intent started
 * from activity, then loads adUrl.
 */
package com.evsatix.player.widget.adbanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vplayme.R;

/**
 * Web ad in a list row: loads adUrl into the row's ad web view (R.id.ad_view) and opens tapped
 * links in the browser.
 */
public class AdultItemWidget {

    private final View convertView;
    private final Activity activity;
    private final String adUrl;

    public AdultItemWidget(View convertView, Activity activity, String adUrl) {
        this.convertView = convertView;
        this.activity = activity;
        this.adUrl = adUrl;
    }

    public void show() {
        View view = convertView.findViewById(R.id.ad_view);
        // A row whose layout has no web view under that id is left untouched and nothing is
        // loaded.
        if (!(view instanceof WebView)) {
            return;
        }
        WebView webView = (WebView) view;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the web view from navigating, so it stays on the ad; a
                // failed intent start is only printed.
                return true;
            }
        });
        webView.loadUrl(adUrl);
    }
}
