/*
 * Opens the URL passed in the "playUrl" intent extra in a WebView that has JavaScript and DOM
 * storage on and shows a progress bar. When the page asks for a fullscreen view, the chrome client
 * moves that view into fullscreenContainer, hides the WebView and switches to landscape.
 * onHideCustomView reverses these steps. customView and customViewCallback are shared by the
 * chrome client and exitCustomView/isCustomViewShowing. The lifecycle methods pause and resume the
 * WebView and its timers, and onDestroy clears and destroys it.
 */
package com.evsatix.player.player.views.impl.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.vplayme.R;
import com.evsatix.player.widget.MProgressBar;

public class WebViewProtogenesisActivity extends Activity implements
        View.OnClickListener {

    private WebView webView;
    private ProtogenesisChromeClient chromeClient;

    /**
     * Read once in onCreate, before the views are set up and the page is loaded.
     */
    private String playUrl;

    private MProgressBar progressBar;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_protogenesis);

        playUrl = getIntent().getStringExtra("playUrl");

        initViews();
        initWebView();

    }

    private void initViews() {
        progressBar = (MProgressBar) findViewById(R.id.pb_webview_progress_bar);
        fullscreenContainer = (FrameLayout) findViewById(R.id.video_fullView);
    }

    private void initWebView() {
        try {
            webView = (WebView) findViewById(R.id.webView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            // Every load is fetched from the network instead of the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.setVisibility(View.VISIBLE);
            chromeClient = new ProtogenesisChromeClient();
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(new ProtogenesisWebClient());

            // Loading starts only after both clients are attached, so the first progress and error
            // callbacks reach them.
            webView.loadUrl(playUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public boolean isCustomViewShowing() {
        // True only between a custom view being accepted in onShowCustomView and its removal in
        // onHideCustomView.
        return customView != null;
    }

    public void exitCustomView() {
        // Does nothing to the views if none is showing, because of the guard in onHideCustomView,
        // but it still forces portrait.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // pauseTimers and resumeTimers act on the timers of every WebView in the process, not only
        // this one.
        webView.resumeTimers();

        // Leaves landscape in place while a fullscreen view has requested it. Any other
        // orientation is reset to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the page before destroy so that its loading and scripts stop first. The clients
        // are cleared so that no callback reaches this activity afterwards.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public class ProtogenesisChromeClient extends WebChromeClient {

        //加载进度改变时调用，newProgress 当前加载进度，取值是 0~100
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // At 100 the bar is hidden, and any lower value shows it again, so a later
                // navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setDurProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        //显示自定义视图
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // The orientation change and the hidden WebView come before the duplicate check, so
            // they apply even when a second view is refused.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.INVISIBLE);
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The view and its callback are both kept so that onHideCustomView can detach the view
            // and then notify the page.
            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            fullscreenContainer.setVisibility(View.VISIBLE);

        }

        //隐藏自定义视图
        @Override
        public void onHideCustomView() {

            // This guard lets repeated hide calls, including those from exitCustomView, return
            // without touching the views.
            if (customView == null)
                return;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            fullscreenContainer.setVisibility(View.GONE);
            // The page is notified only after the view has left the container and the field has
            // been cleared.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    public class ProtogenesisWebClient extends WebViewClient {
        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only logs the code together with the description. The page is left as the WebView
            // rendered it.
            Log.i("aaaaaaaaa", errorCode + description);
        }
    }
}
