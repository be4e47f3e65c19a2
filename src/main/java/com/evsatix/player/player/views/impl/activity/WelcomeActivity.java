/*
 * Runs the launch screen. It starts tracking, requests splash ads, starts the presenter loads and
 * a local-video migration, and posts a fallback timer. Three flags gate leaving: dataLoaded,
 * timerElapsed and adsLoaded. When ads arrive, the timer is cancelled and a per-page countdown on
 * adHandler steps through the Facebook ads instead. Every exit goes through goToNextPage.
 */
package com.evsatix.player.player.views.impl.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.inmobi.ads.InMobiNative;
import com.monke.immerselayout.ImmerseFrameLayout;
import com.vplayme.R;
import com.evsatix.common.utils.PrefUtils;
import com.evsatix.common.utils.TimeUtils;
import com.evsatix.player.MainActivity;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.SplashScreenBean;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.player.models.data.LocalVideoMigrator;
import com.evsatix.player.player.presenter.WelcomePresenter;
import com.evsatix.player.player.presenter.SplashPresenter;
import com.evsatix.player.player.views.SplashView;
import com.evsatix.player.player.views.adapter.NativeAdPagerAdapter;
import com.evsatix.player.utils.PermissionUtils;
import com.evsatix.player.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Launch screen. It leaves (goToNextPage) once the local-video migration has finished and either
 * the fallback timer has run out or the splash ads have all been shown.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements SplashView {

  public static final String EXTRA_FETCH_LOAD_DATA = "extra_fetch_load_data";
  private static final int MAX_AD_ROUNDS = 3;
  private static final int MAX_BANNER_PAGES = 4;
  private AdSwitch adSwitch;
  private ConfigManager configManager;
  @BindView(R.id.ifl_content)
  ImmerseFrameLayout iflContent;
  @BindView(R.id.bg_iv)
  ImageView bgIv;
  @BindView(R.id.iv_logo)
  ImageView defaultLogo;
  @Inject
  SplashPresenter presenter;
  private SplashScreenBean splashScreen;
  /**
   * loadData overwrites this with 5000 before posting the fallback timer, so the 2000 default is
   * not the delay used there.
   */
  private int splashDelay = 2000;
  @BindView(R.id.rl_wel_normal_layout)
  FrameLayout welNormalLayout;
  @BindView(R.id.rl_fb_layout)
  FrameLayout fbLayout;
  @BindView(R.id.ad_time)
  TextView adTime;
  @BindView(R.id.banner)
  ScrollViewPager rollPagerView;
  /**
   * Set only when the countdown passes the last ad page.
   */
  private boolean adsLoaded;
  private ActivityHandler handler = new ActivityHandler(this);
  /**
   * Holds only the Facebook ads from the loaded list; it feeds the pager and the end-of-pages
   * test, and onDestroy releases its entries.
   */
  private List<NativeAd> fbAds = new ArrayList();
  /**
   * Becomes true only when the splash check reports getIsShow() == 1. goToNextPage reads it at
   * exit time, so a check that answers after the exit has no effect.
   */
  private boolean hasSplashData = false;
  private InMobiNative inMobiNative;
  private NativeAd nativeAd;
  private MediaView mediaView;
  private Runnable timeoutRunnable = new Runnable() {
    @Override
    public void run() {
      // timer done; continue once the data has loaded as well
      WelcomeActivity.this.timerElapsed = true;
      // If the migration is still running nothing happens here; its callback later sees
      // timerElapsed and leaves.
      if (dataLoaded && timerElapsed) {
        goToNextPage();
      }
    }
  };
  private ActivityHandler adHandler = new ActivityHandler(this) {

    private int bannerCount = 0;

    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      final int what = msg.what;
      final int time = msg.arg1;
      switch (what) {
        case 1012:
          // A positive remainder just shows the next second.
          if (time > 0) {
            startCountdown(time);
          } else {
            // countdown of the current ad page is over: show the next one or leave
            bannerCount++;
            // With two ads, the first page ending makes bannerCount 1, so the pager moves on; the
            // second makes it 2, which is not less than 2, so the ads count as done. If data is
            // still loading, the migration callback does the leaving.
            if (bannerCount >= fbAds.size()) {
              adsLoaded = true;
              if (dataLoaded) {
                goToNextPage();
              }
              return;
            }
            rollPagerView.setCurrentItem(rollPagerView.getCurrentItem() + 1);
            if (adSwitch != null) {
              startCountdown(adSwitch.getShowSecond());
            }
          }
      }
    }

  };
  private Boolean timerElapsed = false;
  private Boolean dataLoaded = false;

  @Override
  protected void initInjector() {
    // inject must run first, or presenter is still null when it is copied into mPresenter.
    activityComponent.inject(this);
    mPresenter = presenter;
  }

  @Override
  protected Boolean shouldSkipSplash() {
    Boolean shouldSkip = false;
    // Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
    if (((getIntent().getFlags() & 0x00400000) != 0)) {
      finishPage();
      shouldSkip = true;
    }
    return shouldSkip;
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_welcome);
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    initTracking();
    configManager = ConfigManager.getInstance(this);
    // configManager must be set here, since loadData passes it to the presenter calls.
    initAds();
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    adTime.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ad_time:
        // Leaves at once, without waiting for the migration or the remaining ad pages.
        goToNextPage();
        break;
      default:
        break;
    }
  }

  /**
   * The first branch opens GuideActivity. first_start_code is raised to the installed versionCode,
   * so it runs once per newly installed version. Otherwise the splash screen opens when the server
   * sent one, else MainActivity. Missing package info falls back to openMainActivity. A screen
   * already leaving does nothing, so a late timer, countdown or skip starts no second page.
   */
  private void goToNextPage() {
    if (isFinishing()) {
      return;
    }
    try {
      int nowCode = getPackageManager().getPackageInfo(getPackageName(), 0)
          .versionCode;

      // Example: installed versionCode 12 with 11 stored shows the guide and stores 12; the next
      // launch compares 12 > 12 and skips it. The stored default 0 sends a first install to the
      // guide.
      if (nowCode > PrefUtils.getInt(WelcomeActivity.this, "config", "first_start_code", 0)) {
        PrefUtils.put(WelcomeActivity.this, "config", "first_start_code",
            nowCode);
        startActivity(new Intent(this, GuideActivity.class));
        finish();
      } else if (hasSplashData) {
        openSplashScreen(splashScreen);
      } else {
        openMainActivity();
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      openMainActivity();
    }
  }

  public void openSplashScreen(SplashScreenBean splashScreenBean) {
    PrefUtils.put(this, "config", "splash_show_time", TimeUtils.currentTime());
    Intent intent = new Intent(this, SplashScreenActivity.class);
    intent.putExtra("type", splashScreenBean.getLinkType());
    intent.putExtra("link", splashScreenBean.getLink());
    startActivity(intent);
    finish();
  }

  public void openMainActivity() {
    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
    finish();
  }

  @Override
  public Boolean shouldHideStatusBar() {
    return false;
  }

  @Override
  protected void loadData() {
    super.loadData();
    // The channel, source and splash-check loads are only started here; none of the exit flags
    // waits for them.
    mPresenter.loadChannels(configManager);
    mPresenter.loadSources(configManager);
    // The view itself is passed, so the result can come back through showSplashCheck.
    mPresenter.loadSplashCheck(configManager, this);

    final LocalVideoMigrator migrator = new LocalVideoMigrator();
    migrator.migrateLocalVideos(new LocalVideoMigrator.MigrateCallback() {
      @Override
      public void onResult(Boolean isMigrate) {
        // The migration result is ignored; finishing at all is what counts.
        dataLoaded = true;
        // Leaves if the timer already ran out or every ad page has been shown; otherwise whichever
        // of those comes later does the leaving.
        if(dataLoaded && (timerElapsed || adsLoaded)) {
          goToNextPage();
        }
      }
    });

    splashDelay = 5000;
    // Five seconds after loadData, timeoutRunnable marks the timer elapsed, unless onAdsReady has
    // removed it first.
    handler.postDelayed(timeoutRunnable, splashDelay);
  }

  private void initAds() {
    loadSplashAd();
  }

  private void initTracking() {

    AppsFlyerLib.getInstance().setGCMProjectNumber(this, getString(R.string.google_gcm_send));
    // Both branches set the Android ID and start tracking; only when READ_PHONE_STATE is granted
    // is the device ID from TelephonyManager also passed.
    if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
      AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
      AppsFlyerLib.getInstance().startTracking(getApplication(), getString(R.string.apps_flyer_dev_key));
    } else {
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      AppsFlyerLib.getInstance().setImeiData(telephonyManager.getDeviceId());
      AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
      AppsFlyerLib.getInstance().startTracking(getApplication(), getString(R.string.apps_flyer_dev_key));
    }
  }

  @Override
  public void showSplashCheck(SplashScreenCheckBean splashScreenCheckBean) {
    if (splashScreenCheckBean != null) {
      if (splashScreenCheckBean.getIsShow() == 1) {
        splashScreen = splashScreenCheckBean.getSplashScreenBean();
        hasSplashData = true;
      }
    }
  }

  public void loadSplashAd() {
    // Kept in the field because the countdown later reads getShowSecond from it. If it is null or
    // closed, no ads are requested, and the timer, the skip tap or Back are the only ways on.
    adSwitch = AdSwitchManager.getInstance().getSwitch(1);
    if (adSwitch != null && !adSwitch.closed()) {
      // Requests getShowCount() ads from the platforms the switch lists. This local is named
      // handler and shadows the field, which is why the listener writes
      // WelcomeActivity.this.handler.
      AdHandler handler = AdFactory.loadNativeList(
          AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()),
          getString(R.string.fb_native_hotvideo_arousel),
          adSwitch.getShowCount(),
          new AdFactory.NativeAdsListener() {
            @Override
            public void onAdsReady(List<AdItem> ads) {
              // Cancelling the fallback timer hands the exit over to the ad countdown, the skip
              // tap, or a migration that finishes after adsLoaded.
              WelcomeActivity.this.handler.removeCallbacks(timeoutRunnable);
              for (int i = 0; i < ads.size(); i++) {
                AdItem item = ads.get(i);
                // Items from other networks are dropped, so fbAds can be shorter than the loaded
                // list.
                if (item.getType() == AdNetwork.FACEBOOK.getId()) {
                  fbAds.add(item.getNativeAd());
                }
              }
              welNormalLayout.setVisibility(View.GONE);
              fbLayout.setVisibility(View.VISIBLE);
              setupBannerAdapter();
            }
          });

      // handle is called only when loadNativeList returned a handler.
      if (handler != null) {
        handler.handle();
      }
    }
  }

  private void setupBannerAdapter() {
    NativeAdPagerAdapter pagerAdapter = new NativeAdPagerAdapter(getApplicationContext(), fbAds);
    rollPagerView.setAdapter(pagerAdapter);

    if (adSwitch != null) {
      // Starts the first page's countdown. If fbAds is empty, this countdown still runs, and its
      // end makes bannerCount 1, which is at least 0, so adsLoaded is set.
      startCountdown(adSwitch.getShowSecond());
    }
  }

  @Override
  public boolean shouldShowAds() {
    return true;
  }

  public void startCountdown(int second) {
    if (adTime.getVisibility() != View.VISIBLE) {
      adTime.setVisibility(View.VISIBLE);
    }
    // Example with showSecond 3: the label shows 3/s, 2/s and 1/s one second apart, and the
    // message carrying 0 ends the page one second after 1/s.
    adTime.setText(second + "/s");
    Message msg = adHandler.obtainMessage(1012);
    msg.arg1 = second - 1;
    // arg1 carries the seconds left to adHandler, which calls back here while that number is
    // positive.
    adHandler.sendMessageDelayed(msg, 1000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // a screen left early (Back) must not leave again when the timer or countdown ends
    handler.removeCallbacks(timeoutRunnable);
    adHandler.removeMessages(1012);
    // Each Facebook ad is unregistered from its view and destroyed, then the list is emptied.
    if (!fbAds.isEmpty()) {
      for (NativeAd fbAd : fbAds) {
        fbAd.unregisterView();
        fbAd.destroy();
      }
      fbAds.clear();
    }
  }
}
