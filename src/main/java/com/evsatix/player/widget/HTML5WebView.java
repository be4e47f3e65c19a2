/*
 * Wraps a WebView in its own layout tree so HTML5 video can go full screen. The constructor
 * inflates custom_screen, puts this view in main_content and exposes the outer FrameLayout through
 * getLayout, which the host must add instead of the view. ChromeClient swaps the web view for the
 * page's custom view and back, keeping customView and customViewCallback as state shared with
 * inCustomView, hideCustomView and onKeyDown. The context must be an Activity, since inflation,
 * the title and the progress bar all go through it as one.
 */
package com.evsatix.player.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.vplayme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The WebView sits inside a custom_screen layout. main_content holds this view and
 * fullscreen_custom_content holds full-screen custom views such as HTML5 video. Pages whose URL
 * contains a blacklisted host are not opened, and a failed page load is reported to the listener.
 */
public class HTML5WebView extends WebView
{
    private Context                  context;
    private ChromeClient             chromeClient;
    private View                     customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout              layoutContainer;
    private FrameLayout              customScreenView;
    private FrameLayout              mainContent;
    private FrameLayout              fullscreenContainer;
    private WebViewListener          webViewListener;
    /**
     * Host substrings checked on each navigation. The list is empty by default, so nothing is
     * blocked until setBlacklist is called.
     */
    private List<String>             blacklist = new ArrayList<>();

    public interface WebViewListener {
        void loadReceivedError();
    }

    static final String TAG = "HTML5WebView";
    static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private void initLayout(Context context)
    {
        this.context = context;
        // Any context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) this.context;

        layoutContainer = new FrameLayout(context);
        // Inflated with no parent; layoutContainer then holds it at match_parent size.
        customScreenView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.custom_screen, null);
        mainContent = (FrameLayout) customScreenView.findViewById(R.id.main_content);
        fullscreenContainer = (FrameLayout) customScreenView.findViewById(R.id.fullscreen_custom_content);
        layoutContainer.addView(customScreenView, LAYOUT_PARAMS);


        WebSettings webSetting = getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setJavaScriptEnabled(true);

        chromeClient = new ChromeClient();

        setWebChromeClient(chromeClient);
        setWebViewClient(new BlacklistClient());
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSetting.setDomStorageEnabled(true);

        // Once the view is inside main_content it already has a parent, so hosts can only place it
        // by adding getLayout().
        mainContent.addView(this);
    }

    public HTML5WebView(Context context) {
        super(context);
        initLayout(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public FrameLayout getLayout() {
        return layoutContainer;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    public void setBlacklist(List<String> blacklist) {
        // The list is stored as given, so later changes to the caller's list change what is
        // blocked.
        this.blacklist = blacklist;
    }

    public boolean inCustomView() {
        return customView != null;
    }
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the page history only while no custom view is shown. With a custom view
        // shown, or with no history, the key goes to WebView's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && customView == null)
        {
            if(canGoBack())
            {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private class BlacklistClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A URL containing a blacklisted host is not opened; the current page stays.
            for (String host : blacklist)
            {
                // Matching is by substring anywhere in the URL, so an entry "abc" also blocks any
                // URL with "abc" in its path or query.
                if (url != null && url.contains(host))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * Called for errors of the page itself, not of its images or scripts.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // With no listener set, a page error is ignored here.
            if (webViewListener != null)
            {
                webViewListener.loadReceivedError();
            }
        }
    }

    private class ChromeClient extends WebChromeClient
    {
        private Bitmap defaultVideoPoster;
        private View videoLoadingProgressView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            HTML5WebView.this.setVisibility(View.GONE);
            // A second request while one custom view is showing is refused at once through its own
            // callback.
            if (customView != null)
            {
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are kept so onHideCustomView can remove the view and
            // inCustomView reports true.
            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            fullscreenContainer.setVisibility(View.VISIBLE);
        }
        @Override
        public void onHideCustomView()
        {
            if (customView == null)
                return;

            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);

            // customView is cleared before the callback, so inCustomView() is already false while
            // the page reacts.
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();

            HTML5WebView.this.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView()
        {
            // Inflated on first request and reused for every later video.
            if (videoLoadingProgressView == null)
            {
                LayoutInflater inflater = LayoutInflater.from(HTML5WebView.this.context);
                videoLoadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return videoLoadingProgressView;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title)
        {
            ((Activity) HTML5WebView.this.context).setTitle(title);
        }

        /**
         * Progress of 0 to 100 is scaled by 100 to the window progress range of 0 to 10000; for
         * example, 50 becomes 5000.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress)
        {
            ((Activity) HTML5WebView.this.context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // Copied into final locals so the anonymous listeners below can use them.
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback permissionCallback = callback;
            // OK, Cancel and dismissing the dialog each answer the callback. The last false
            // argument means the choice is not remembered, so the page asks again next time.
            new AlertDialog.Builder(HTML5WebView.this.context)
                    .setMessage("Allow " + requestOrigin + " to access your location?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        }
    }

}
