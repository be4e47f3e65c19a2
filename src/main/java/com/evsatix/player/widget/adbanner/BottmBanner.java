/*
 * Builds new banner views on every show call: a FrameLayout holding a 50dp-high web view and a
 * small close button in its top-end corner, handed to ViewBanner.show, which replaces any banner
 * already there. The listener gets onStart right after the banner is attached, onFinsh once after
 * the first page finishes, and onClose after the close button removes the banner and destroys its
 * web view.
 */
package com.evsatix.player.widget.adbanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Web banner at the bottom of a ViewBanner: the page at url in a 50dp web view with a close
 * button. Links tapped in the banner open in the browser.
 */
public class BottmBanner {

    private final ViewBanner viewBanner;
    private final String url;

    public BottmBanner(ViewBanner viewBanner, String url) {
        this.viewBanner = viewBanner;
        this.url = url;
    }

    /** Adds the banner and loads it: onStart now, onFinsh when the page loaded, onClose on close. */
    public void show(final OnBannerListener listener) {
        final Context context = viewBanner.getContext();
        // No context means the ViewBanner wraps a null view; nothing is added and the listener is
        // never called.
        if (context == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        final FrameLayout banner = new FrameLayout(context);
        final WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Per-show flag: onPageFinished can fire more than once for one load, so this keeps
            // onFinsh to a single call.
            private boolean finished;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // The context need not be an activity, and starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                if (!finished) {
                    finished = true;
                    listener.onFinsh();
                }
            }
        });
        banner.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density)));
        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x88000000);
        close.setGravity(Gravity.CENTER);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBanner.remove(banner);
                // The web view is destroyed only after it has been taken out of the view tree.
                webView.destroy();
                listener.onClose();
            }
        });
        // At density 2 the close box is 40 by 40 px and the web view is 100 px high.
        int closeSize = (int) (20 * density);
        banner.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        viewBanner.show(banner);
        listener.onStart();
        webView.loadUrl(url);
    }

    public interface OnBannerListener {
        void onStart();

        void onFinsh();

        void onClose();
    }
}
