/*
 * Plays the address passed in the playUrl extra inside a full-screen HTML5WebView, with a bottom
 * banner and an exit interstitial governed by ad switches. onCreate builds the web view, loads the
 * page and applies the drive_Black_List config as a host blacklist. onResume schedules message
 * 1001 on delayHandler, whose handler loads the banner, and onPause cancels it; each banner
 * position callback or close click queues the next load one show split later. The system bars are
 * hidden right after loading starts and again five seconds after each visibility change. On
 * destroy, an interstitial is shown if the screen stayed open longer than its switch's split.
 */
package com.evsatix.player.player.views.impl.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.ActivityViewProvider;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.utils.AdDisplayHelper;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.widget.HTML5WebView;

import java.lang.ref.WeakReference;
import java.util.List;

public class Html5Activity extends AppCompatActivity implements HTML5WebView.WebViewListener
{
    HTML5WebView webView;
    FrameLayout webViewContainer;
    FrameLayout bannerLayout;
    ImageView bannerHide;
    /**
     * This stays empty when the intent has no playUrl extra. In that case setupWebView loads
     * nothing and sets none of its listeners.
     */
    private String playUrl = "";
    WeakHandler weakHandler;
    private ConfigManager configManager;
    /**
     * Time of the last onPause. It is zero before the first pause, so the first onResume sees a
     * huge gap and schedules the banner with no delay.
     */
    private long pauseTime;

    private ActivityHandler delayHandler = new ActivityHandler(this){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // 1001: reload the bottom banner ad
                case 1001:
                    showBannerAd();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set at the end of onCreate; onDestroy measures the time on screen from here.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_html5_video_play);
        webViewContainer = (FrameLayout) findViewById(R.id.webview_container);
        bannerLayout = (FrameLayout) findViewById(R.id.banner_layout_id);
        bannerHide = (ImageView) findViewById(R.id.banner_hide);
        webView = new HTML5WebView(this);
        webView.setWebViewListener(this);
        if(getIntent().hasExtra("playUrl"))
            playUrl = getIntent().getStringExtra("playUrl");
        // The wrapping layout, not the web view, goes into the container, because HTML5WebView
        // already sits inside that layout.
        webViewContainer.addView(webView.getLayout());
        configManager = ConfigManager.getInstance(this);
        setupWebView();
        applyBlacklist();
        applyBlacklist();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdSwitch ads = AdSwitchManager.getInstance().getSwitch(5);
        if (ads == null || ads.closed()) {
            return;
        }
        long ctime = System.currentTimeMillis();
        // The banner appears once a full split has passed since the pause. For example, with a 30
        // s split, a pause 10 s ago gives a 20000 ms delay, and a pause 40 s ago gives 0.
        long dtime = ctime - pauseTime;
        long split = ads.getShowSplit() * 1000L;
        // Removing any pending 1001 first keeps a single banner load queued.
        delayHandler.removeMessages(1001);
        delayHandler.sendEmptyMessageDelayed(1001, dtime >= split ? 0L : split - dtime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the queued load so no banner is fetched while paused; onResume reschedules from
        // this moment.
        delayHandler.removeMessages(1001);
        pauseTime = System.currentTimeMillis();
    }

    private void showBannerAd(){
        try {
            final AdSwitch ads = AdSwitchManager.getInstance().getSwitch(5);
            if (ads == null || ads.closed()) {
                return;
            }
            // The PositionListener shows the close button unless the id it receives is
            // AdNetwork.EXO's. Each call queues the next reload one split later.
            AdHandler adHandler = AdFactory.loadBanners(AdSwitchManager.getInstance().getPlatforms(ads.getAdTypeId(), ads.getAdPlatform()),
                    getString(R.string.fb_banner_play_bottom), new ActivityViewProvider(this),
                    new AdFactory.PositionListener() {
                        @Override
                        public void onPosition(int id) {
                            bannerHide.setVisibility(id != AdNetwork.EXO.getId() ? View.VISIBLE : View.GONE);
                            delayHandler.removeMessages(1001);
                            delayHandler.sendEmptyMessageDelayed(1001, ads.getShowSplit() * 1000L);
                        }
                    });
            // A null handler means nothing is shown and, within this method, no further reload is
            // queued.
            if (adHandler != null) {
                adHandler.handle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the web view put its history into the saved state with the activity's own state.
        webView.saveState(outState);
    }

    @Override
    public void onStop(){
        super.onStop();
        webView.stopLoading();
    }
    private void setupWebView(){
        if(StringUtils.isNotEmpty(playUrl)) {
            webView.loadUrl(playUrl);

            weakHandler = new WeakHandler(this);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                    (new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Each system UI change, such as the bars reappearing after a touch,
                            // hides them again five seconds later.
                            weakHandler.postDelayed(hideUiRunnable, 5000L);
                        }
                    });
            weakHandler.post(hideUiRunnable);

            bannerHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the banner hides its layout and, if switch 5 is still open, queues
                    // the next load one split later.
                    bannerLayout.setVisibility(View.GONE);
                    AdSwitch ads = AdSwitchManager.getInstance().getSwitch(5);
                    if (ads == null || ads.closed()) {
                        return;
                    }
                    delayHandler.removeMessages(1001);
                    delayHandler.sendEmptyMessageDelayed(1001, ads.getShowSplit() * 1000L);
                }
            });
        }
    }

    /**
     * Reads drive_Black_List as a JSON array of strings and hands it to the web view. A missing
     * manager, an empty string or an empty array leaves the web view's own list in place.
     */
    private void applyBlacklist() {
        if (configManager == null) {
            return;
        }
        String drive_Black_List = configManager.getString("drive_Black_List");
        if (StringUtils.isNotEmpty(drive_Black_List)) {
            List<String> list = JSONObject.parseArray(drive_Black_List, String.class);
            if (list != null && list.size() > 0) {
                webView.setBlacklist(list);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first leaves a full-screen custom view; otherwise it goes to the activity's default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.inCustomView())
        {
            webView.hideCustomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    Runnable hideUiRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the navigation bar on every version. From KitKat on, it also hides the status
            // bar and uses immersive mode, so the bars stay hidden until the user swipes from an
            // edge.
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        AdSwitch switch_ad = AdSwitchManager.getInstance().getSwitch(8);
        if (switch_ad == null || switch_ad.closed()) {
            return;
        }
        // The interstitial is shown only when the page stayed open longer than the switch's split.
        // For example, a split of 60 needs more than 60000 ms since onCreate.
        long passed = System.currentTimeMillis() - startTime;
        if (passed <= switch_ad.getShowSplit() * 1000L) {
            return;
        }
        showInterstitialAd();
    }

    private void showInterstitialAd() {
        // Switch 8 is read again here, so the interstitial is shown only while that switch is
        // present and open.
        AdSwitch switch_ad = AdSwitchManager.getInstance().getSwitch(8);
        if (switch_ad == null || switch_ad.closed()) {
            return;
        }
        AdDisplayHelper.getInstance().show(switch_ad, null);
    }

    @Override
    public void loadReceivedError() {
        // Any page-level load error closes the player and tells the user with a long toast.
        this.finish();
        Toast.makeText(this, getString(R.string.video_loading_fail), Toast.LENGTH_LONG).show();
    }

    /**
     * Used here to post hideUiRunnable; its message handler does nothing.
     */
    public static class WeakHandler extends Handler {
        WeakReference<Html5Activity> activityRef;

        public WeakHandler(Html5Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
