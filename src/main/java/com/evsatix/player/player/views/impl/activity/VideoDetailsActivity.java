/*
 * Shows one film's detail screen: it loads the details for the film ID passed in the intent, fills
 * in the poster and text info, and then shows either a row of play links or an episode strip that
 * fetches links one episode at a time. The presenter answers through the PlayDetailView callbacks;
 * a link click either opens a loading screen, or asks for a page that is opened in a browser, or
 * receives a playback URL that goes through messageHandler to the internal player. Downloads pick
 * a seed from the detail's seed lists, with a storage permission step in between. A native ad
 * frame shows one of two ad types. initListeners uses the adapters created in initViews, so it
 * must run after it.
 */
package com.evsatix.player.player.views.impl.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.umeng.socialize.ShareContent;
import com.vplayme.R;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.downloader.util.DownloadNameUtils;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.utils.AdPreloader;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.EpisodeBean;
import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.PlayLinkBean;
import com.evsatix.player.bean.PlayLinkBySerialBean;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.bean.SeedBean;
import com.evsatix.player.bean.SeedIdBean;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.player.helper.EpisodePager;
import com.evsatix.player.player.models.data.PermissionPrefs;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.IVideoDetailsPresenter;
import com.evsatix.player.player.presenter.VideoDetailsPresenter;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.util.ShareUtils;
import com.evsatix.player.player.views.PlayDetailView;
import com.evsatix.player.player.views.adapter.HorizontalLinkAdapter;
import com.evsatix.player.player.views.adapter.LinkEpisodeAdapter;
import com.evsatix.player.utils.AppUtils;
import com.evsatix.player.utils.FileUtils;
import com.evsatix.player.utils.NetworkUtils;
import com.evsatix.player.widget.dialog.BottomEpisodesViewPageDialog;
import com.evsatix.player.widget.itemdecoration.SpaceItemDecorationLeft;
import com.evsatix.player.widget.modialog.MoProgressHUD;
import com.evsatix.player.widget.popupwindow.BottomEpisodesPopupwindow;
import com.evsatix.player.widget.popupwindow.BottomEpisondesDownloadPopupwindow;
import com.evsatix.player.widget.popupwindow.BottomFilmDownloadPopupwindow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 详情页
 */
public class VideoDetailsActivity extends BaseActivity<IVideoDetailsPresenter> implements View.OnClickListener, PlayDetailView {
    private static final String TAG = "VideoDetailsActivity";
    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_video_year)
    TextView tvVideoYear;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_actors)
    TextView tvActors;
    @BindView(R.id.tv_space_new_video)
    TextView tvSpaceNewVideo;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_torrent_download)
    TextView tvTorrentDownload;
    @BindView(R.id.iv_shared)
    ImageView ivShared;
    @BindView(R.id.ll_view_video_detail_tv)
    LinearLayout llViewVideoDetailTv;
    @BindView(R.id.rv_play_hz_tv_list)
    RecyclerView rvPlayHZTvListView;
    @BindView(R.id.tv_play_tv_all_num)
    TextView tvPlayTvAllNum;
    @BindView(R.id.tv_space_play_link)
    TextView tvSpacePlayLink;
    @BindView(R.id.ll_play_tv_all_num)
    LinearLayout llPlayTvAllNum;
    @BindView(R.id.ll_view_video_detail_playlink)
    LinearLayout llViewVideoDetailPlaylink;
    @BindView(R.id.rv_play_link)
    RecyclerView rvPlayLinkListView;
    /**
     * Created in initViews; the loading methods null-check it because presenter callbacks may
     * arrive before it exists.
     */
    private MoProgressHUD progressHud;
    /**
     * Filled by initInjector, which also copies it into mPresenter, the reference all other
     * methods use.
     */
    @Inject
    VideoDetailsPresenter presenter;
    @BindView(R.id.ll_faceback)
    FrameLayout llFaceback;
    @BindView(R.id.rl_facebook_layout)
    LinearLayout rlFacebookNativie;
    @BindView(R.id.iv_startapp_native)
    ImageView ivStartappNative;
    @BindView(R.id.rl_startapp_layout)
    FrameLayout rlStartappNativie;
    @BindView(R.id.iv_ads_close)
    ImageView ivAdsClose;
    /**
     * Set by bindPlayLinks or showSerialLinks; bindSeedButtons reads it to choose which download
     * button to show.
     */
    private List<PlayLinkBean> playLinkList;
    private VideoDetailBean videoDetail;
    private LinkEpisodeAdapter linkItemAdapter;
    /**
     * Comes from EpisodePager in bindEpisodes; it feeds the all-episodes popup and the download
     * button choice, and stays null in play-link mode.
     */
    private List<LinkItemlBean> linkItemList;
    private HorizontalLinkAdapter playLinkAdapter;
    /**
     * Replaced each time an episode's links arrive in showSerialLinks and sent with the play-link
     * click statistics; null until the first episode load.
     */
    private String episodeId;
    /**
     * Holds the seed ID across the permission request so onRequestPermissionsResult can start the
     * download the user asked for.
     */
    private String pendingDownloadUrl;
    /**
     * Must match the request code checked in onRequestPermissionsResult, or a granted permission
     * will not resume the download.
     */
    private int permissionRequestCode = 1; // 写内存卡权限
    /**
     * Taken from the detail in bindSeedButtons; showDownloadOptions reads element 0, which is safe
     * only because the download buttons are made visible only when this list is non-empty.
     */
    private List<SeedBean> seedList;

    /**
     * Stays empty when the intent carries no filmId extra, and that empty value is then sent to
     * every presenter call.
     */
    private String filmId = "";
    /**
     * Set in showVideoDetail from the detail type; it also decides whether a failed link load
     * hides the link row and which download popup opens.
     */
    private boolean isPlayLinkMode = true;      // 是否是播放链接 如果不是那就是表示播放连续剧
    /**
     * Kept in a field so onDownloadClick can close it before a permission dialog appears.
     */
    private BottomEpisondesDownloadPopupwindow torrentPopup;
    /**
     * Set when the episode count exceeds EpisodePager.pageSize; the all-episodes entry then opens
     * the paged dialog instead of the flat popup.
     */
    private boolean hasMoreEpisodes = false;    // 是否有显示还有多页
    /**
     * For example, 12 episodes is more than 10, so the all-episodes entry appears with the count
     * 12.
     */
    private int episodeCollapseCount = 10;  // 当集数超过十集就折叠起来

    // 防止重复点击
    private long lastClickTime = 0L;

    /**
     * Created on the activity's thread, so playVideoUrl and showPlayUrlError post here and the
     * playback start or error toast runs on that thread whichever thread the presenter calls from.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // obj is the string passed to playVideoUrl. It is used as the playback URL, and the
                // loading HUD is dismissed after the player is started.
                case 1001:
                    String url = (String) msg.obj;
                    playVideo(url);
                    hideLoading();
                    break;
                // Posted by showPlayUrlError when no play address could be fetched.
                case 1000:
                    handleLoadFailure();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 启动详情页
     */
    public static void start(Context from, String filmId) {
        // The extra key must stay "filmId", the key initLayout reads back.
        Intent in = new Intent(from, VideoDetailsActivity.class);
        in.putExtra("filmId", filmId);
        from.startActivity(in);
    }

    @Override
    protected void initLayout() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_video_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without the extra, filmId keeps its empty default instead of becoming null.
        if (getIntent().hasExtra("filmId")) {
            filmId = getIntent().getStringExtra("filmId");
        }

        // 预先缓存一下广告
        AdPreloader.getInstance().preload();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The HUD is made before the lists and ad so any loading callback afterwards finds it.
        progressHud = new MoProgressHUD(this);

        // 加载剧集列表
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        linkItemAdapter = new LinkEpisodeAdapter(getBaseContext());
        rvPlayHZTvListView.setLayoutManager(ms);
        rvPlayHZTvListView.addItemDecoration(new SpaceItemDecorationLeft(40));
        rvPlayHZTvListView.setAdapter(linkItemAdapter);

        // 加载播放链接列表
        LinearLayoutManager link = new LinearLayoutManager(this);
        link.setOrientation(LinearLayoutManager.HORIZONTAL);
        playLinkAdapter = new HorizontalLinkAdapter(getBaseContext());
        rvPlayLinkListView.setLayoutManager(link);
        rvPlayLinkListView.addItemDecoration(new SpaceItemDecorationLeft(40));
        rvPlayLinkListView.setAdapter(playLinkAdapter);

        // 加载原生广告
        loadNativeAd();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initListeners() {
        super.initListeners();
        tvTorrentDownload.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        ivShared.setOnClickListener(this);

        // 链接列表项点击事件
        playLinkAdapter.setListener(new HorizontalLinkAdapter.HorizontalLinkClickListener() {
            @Override
            public void onLinkClick(View view, int position, PlayLinkBean playLinkBean) {
                // An empty link ignores the click entirely, selection included.
                String link = playLinkBean.getPlayLink();
                if (StringUtils.isNotEmpty(link)) {
                    // Only a change of selection redraws the list; tapping the selected link again
                    // skips straight to the play step.
                    if (!playLinkBean.isSelected()) {
                        playLinkAdapter.clearSelection();
                        playLinkBean.setSelected(true);
                        playLinkBean.setClick(true);
                        playLinkAdapter.notifyDataSetChanged();
                    }
                    // Clicks are throttled by time since the last accepted click: with an accepted
                    // click at 1000 ms, one at 2500 ms is ignored (1500 is not over 2000) and one
                    // at 3100 ms is accepted. Offline clicks are dropped without updating the
                    // time.
                    if (NetworkUtils.isNetworkAvailable(getBaseContext()) && (System.currentTimeMillis() - lastClickTime > 2000)) {
                        lastClickTime = System.currentTimeMillis();
                        // 统计次数
                        mPresenter.reportStatistics(1, filmId, episodeId, null);
                        // 判断网盘链接和种子链接
                        if ((!link.contains("drive.google.com")) && playLinkBean.getPlayType() != 1) {
                            // Links not on the drive.google.com host and whose play type is not 1
                            // are resolved in PlayLinkLoadingActivity; the title comes from
                            // videoDetail, which showVideoDetail sets before any link is listed.
                            Intent in = new Intent(getBaseContext(), PlayLinkLoadingActivity.class);
                            in.putExtra("playType", playLinkBean.getPlayType());
                            in.putExtra("playLink", playLinkBean.getPlayLink());
                            in.putExtra("filmId", filmId);
                            in.putExtra("filmName", videoDetail.getTitle());
                            startActivity(in);
                        } else {
                            // Other links go to the presenter for a page address, which returns
                            // through showPlayHtml or showPlayHtmlError.
                            mPresenter.loadPlayHtml(playLinkBean.getPlayType(), link);
                        }

                    }
                }
            }
        });

        // 剧集项点击事件
        linkItemAdapter.setListener(new LinkEpisodeAdapter.LinkEpisodeClickListener() {
            @Override
            public void onItemClick(View view, int position, LinkItemlBean linkItemBean) {
                // Only episodes that have play links are selectable; tapping one without links
                // just clears the current selection.
                if (linkItemBean.isExistPlayLink()) {    // 该剧集数有播放链接
                    // The selection is also written to EpisodePager's static field, which the
                    // paged episode dialog writes too, so both views share one selected episode.
                    EpisodePager.selectedEpisodeId = linkItemBean.getId();
                    if (!linkItemBean.isSelected()) {
                        linkItemAdapter.clearSelection();
                        linkItemBean.setSelected(true);
                        linkItemBean.setClick(true);
                        linkItemAdapter.notifyDataSetChanged();
                        // The episode's play name is parsed as its serial number; a name that is
                        // not a whole number throws NumberFormatException here.
                        loadPlayLink(filmId, Integer.valueOf(linkItemBean.getPlayName()));
                    }
                } else {
                    linkItemAdapter.clearSelection();
                    linkItemAdapter.notifyDataSetChanged();
                }
            }
        });

        // 关闭原生广告
        ivAdsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the outer frame, so both ad containers disappear together.
                llFaceback.setVisibility(View.GONE);
            }
        });

        llPlayTvAllNum.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
    }

    @Override
    protected void initInjector() {
        // Injection must come before the copy; otherwise mPresenter would be null for every later
        // call.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    private void loadNativeAd() {
        // 控制开关
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(9);
        // A missing or closed switch skips the ad load entirely, and the ad containers keep their
        // layout defaults.
        if (adSwitch == null || adSwitch.closed()) {
            return;
        }

        // The platform list comes from the switch's ad type and platform; the returned handler may
        // be null, in which case nothing is loaded.
        AdHandler handler = AdFactory.loadFeeds(
                AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(),adSwitch.getAdPlatform()),
                null,
                getString(R.string.fb_native_videodetail_bottom), new AdFactory.ExoFeedListener() {
                    @Override
                    public void onItemReady(AdItem item) {
                        if (item != null) {
                            // Item type 1001 carries a Facebook NativeAd and 1002 StartApp
                            // details. onItemFailed uses the same two codes to hide the matching
                            // container.
                            switch (item.getType()) {
                                case 1001:
                                    final NativeAd nativeAd = item.getNativeAd();
                                    showFacebookAd(nativeAd);
                                    break;
                                case 1002:
                                    final NativeAdDetails details = item.getDetails();
                                    showStartAppAd(details);
                                    break;
                                default:break;
                            }
                        }
                    }

                    @Override
                    public void onItemFailed(int adNetworkId) {
                        // A failure hides only the container of the failed ad type; the outer
                        // frame keeps its current visibility.
                        switch (adNetworkId) {
                            case 1001:
                                rlFacebookNativie.setVisibility(View.GONE);
                                break;
                            case 1002:
                                rlStartappNativie.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });
        if (handler != null) {
            // Nothing is fetched until handle() is called; results arrive in onItemReady or
            // onItemFailed.
            handler.handle();
        }
    }

    /**
     * StartApp 原生广告展示
     */
    private void showStartAppAd(final NativeAdDetails nativeAd) {
        // Shows the outer frame and this container while hiding the other, so only one ad type is
        // on screen at a time.
        if (nativeAd != null) {
            llFaceback.setVisibility(View.VISIBLE);
            rlStartappNativie.setVisibility(View.VISIBLE);
            rlFacebookNativie.setVisibility(View.GONE);
            // 显示原生广告
            nativeAd.sendImpression(getApplicationContext());
            // The ad image loads through Glide with the transformed result cached on disk, and a
            // plain color shows until it arrives.
            Glide.with(getApplicationContext())
                    .load(nativeAd.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop()
                    .into(ivStartappNative);
            // Taps on the image are reported to the ad SDK through sendClick, which handles the
            // click itself.
            ivStartappNative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nativeAd.sendClick(getApplicationContext());
                }
            });
        }
    }

    /**
     * Facebook 原生广告展示
     */
    private void showFacebookAd(final NativeAd nativeAd) {
        // Mirrors showStartAppAd: this container becomes visible and the other is hidden.
        if (nativeAd != null) {
            llFaceback.setVisibility(View.VISIBLE);
            rlFacebookNativie.setVisibility(View.VISIBLE);
            rlStartappNativie.setVisibility(View.GONE);
            // Setting the Text.
            ImageView nativeAdIcon = (ImageView) findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Downloading and setting the ad icon.
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

            // Setting the Cover Image.
            nativeAdMedia.setNativeAd(nativeAd);

            LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
            // The child count check keeps later ads from stacking a second AdChoicesView in the
            // same container.
            if (adChoicesContainer.getChildCount() == 0) {
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole container is registered, so taps anywhere in it count as ad interactions.
            nativeAd.registerViewForInteraction(rlFacebookNativie);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The details come back through showVideoDetail, or through showDetailError on failure.
        mPresenter.loadVideoDetails(filmId);
    }


    @Override
    public void showLoading() {
        if (progressHud != null) {
            progressHud.showLoading();
        }
    }

    @Override
    public void hideDetailLoading() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    @Override
    public void showDetailError(String msg) {
        // The error text passed in is not shown; the user always sees the same fixed message.
        Toast.makeText(VideoDetailsActivity.this, getString(R.string.error_code_other_failed), Toast.LENGTH_LONG).show();
    }

    /**
     * 下载点击方法。
     *
     * @param seedId   视频里面seedId 也就是种子id。
     */
    private void onDownloadClick(String seedId, TextView linkText) {
        // Stored first so that a download blocked by the permission dialog can resume with this
        // seed once permission is granted.
        pendingDownloadUrl = seedId;

        // 如果没有下载过，并且网络可用，那就点击下载
        if (!FileUtils.isDownloaded(seedId, true)
                && NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // 先判断是否打开了写内存卡的权限
            if (!FileUtils.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, VideoDetailsActivity.this)) {
                // 先关闭掉窗口
                if (torrentPopup != null) {
                    torrentPopup.dismiss();
                }
                // The first request shows the system dialog with permissionRequestCode and sets a
                // flag; every later attempt without permission goes to
                // FileUtils.requestStoragePermission instead.
                if (!PermissionPrefs.getWriteSdPermission()) {
                    // 申请磁盘
                    FileUtils.requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, this, permissionRequestCode);
                    PermissionPrefs.setWriteSdPermission(true);
                } else {
                    FileUtils.requestStoragePermission(this);
                }
            } else {
                // Only the episode download popup passes its link text; every other caller passes
                // null and no style is changed.
                if (linkText != null) {
                    linkText.setBackgroundResource(R.drawable.selector_button_text_click_bg);
                }
                startDownload(seedId);
            }
        }
    }

    /**
     * Reports statistic type 2 with the seed ID, then asks the presenter to save the seed link
     * under the film's title; a failure comes back through showSeedLinkError.
     */
    private void startDownload(String seedId) {
        // 统计下载次数
        mPresenter.reportStatistics(2, filmId, null, seedId);
        // Needs videoDetail for the title. The download buttons are made visible only from
        // showVideoDetail, after videoDetail is set.
        mPresenter.saveSeedLink(seedId, filmId, videoDetail.getTitle());
    }


    private void loadPlayLink(String filmId, int serialNum) {
        // Offline, nothing happens and no error is shown; otherwise the links arrive in
        // showSerialLinks or showPlayLinksError.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            mPresenter.loadPlayLinks(filmId, serialNum);
        }

    }


    @Override
    public void showSerialLinks(PlayLinkBySerialBean playLinkBySerialBean) {
        // The row is shown even for an empty result, but the adapter is refreshed only for a
        // non-empty one, so the previous episode's links then stay listed.
        llViewVideoDetailPlaylink.setVisibility(View.VISIBLE);
        playLinkList = playLinkBySerialBean.getPlayLinkBeenList();
        episodeId = playLinkBySerialBean.getEpisodeId();
        if (playLinkList != null && playLinkList.size() > 0) {
            llViewVideoDetailPlaylink.setVisibility(View.VISIBLE);
            playLinkAdapter.setLinks(playLinkList);
            playLinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlayLinksError(String error) {
        Toast.makeText(getBaseContext(), getString(R.string.get_play_link_list_fail), Toast.LENGTH_SHORT).show();
        // In episode mode the failed episode's link row is hidden and its selection cleared; in
        // play-link mode only the toast appears.
        if (!isPlayLinkMode) {
            llViewVideoDetailPlaylink.setVisibility(View.GONE);
            playLinkAdapter.clearSelection();
            playLinkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlayHtml(PlayHtmlBean playHtmlBean) {
        // A non-empty page address opens in a browser; an empty one gives the same toast as
        // showPlayHtmlError.
        String playUrl = playHtmlBean.getLinkHtml();
        if (StringUtils.isNotEmpty(playUrl)) {
            openInBrowser(playUrl);
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.get_play_html_fail), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 使用第三方的浏览器打开
     */
    private void openInBrowser(String playUrl) {
        // Tries four browser packages in a fixed order and targets the first one installed; if
        // none is found the intent stays implicit and the system picks a viewer. Any exception,
        // such as a missing activity, falls back to Html5Activity.
        try {
            // 按照优先级选择手机上已安装的浏览器app打开
            String packageName = null;
            String activityName = null;
            if (AppUtils.isAppInstalled(getBaseContext(), "com.UCMobile")) {
                packageName = "com.UCMobile";
                activityName = "com.UCMobile.main.UCMobile";
            } else if (AppUtils.isAppInstalled(getBaseContext(), "com.android.chrome")) {
                packageName = "com.android.chrome";
                activityName = "com.google.android.apps.chrome.Main";
            } else if (AppUtils.isAppInstalled(getBaseContext(), "org.mozilla.firefox")) {
                packageName = "org.mozilla.firefox";
                activityName = "org.mozilla.firefox.App";
            } else if (AppUtils.isAppInstalled(getBaseContext(), "com.android.browser")) {
                packageName = "com.android.browser";
                activityName = "com.android.browser.BrowserActivity";
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(playUrl);
            intent.setData(content_url);
            // An explicit component is set only when both names were chosen.
            if (StringUtils.isNotEmpty(packageName) && StringUtils.isNotEmpty(activityName)) {
                intent.setClassName(packageName, activityName);
            }
            startActivity(intent);
        } catch (Exception e) {
            openInHtml5Activity(playUrl);
        }
    }

    /**
     * 调用html原生的方式打开
     */
    private void openInHtml5Activity(String playUrl) {
        try {
            Intent in = new Intent(VideoDetailsActivity.this, Html5Activity.class);
            in.putExtra("playUrl", playUrl);
            startActivity(in);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the URL as a one-video folder, with the file name taken from the URL and the film's
     * title and ID attached, then starts the internal player. The title read requires
     * showVideoDetail to have run.
     */
    public void playVideo(String url) {

        // 使用内部播放器打开
        String fileName = DownloadNameUtils.getFileName(url);
        PlayFolder folder = new PlayFolder();
        CacheVideoEntity entity = new CacheVideoEntity();
        entity.setFileName(fileName);
        entity.setFileSize(0L);
        entity.setPath(url);
        folder.addVideo(entity);
        Intent in = new Intent(getBaseContext(), PlayerMainActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The player receives this bean under the extra key "extar_video", spelled as it stands.
        PlayBean playBean = new PlayBean(10113, folder);
        SearchVideoBean videoBean = new SearchVideoBean();
        videoBean.setFileName(videoDetail.getTitle());
        videoBean.setFileId(filmId);
        playBean.setSearchVideoBean(videoBean);
        playBean.setUrlPath(url);
        in.putExtra("extar_video", playBean);
        startActivity(in);

    }

    @Override
    public void showPlayHtmlError(String error) {
        Toast.makeText(getBaseContext(), getString(R.string.get_play_html_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSeedLinkError(String error) {
        Toast.makeText(getBaseContext(), getString(R.string.download_create_task_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playVideoUrl(String url) {
        // Only the URL travels in the message; playback and hiding the HUD happen in
        // messageHandler.
        Message message = new Message();
        message.what = 1001;
        message.obj = url;
        messageHandler.sendMessage(message);

    }

    @Override
    public void showPlayUrlError(String error) {
        // Signals a failed play address lookup; the error text itself is not used.
        messageHandler.sendEmptyMessage(1000);
    }

    // 获取播放地址失败
    private void handleLoadFailure() {
        // Hides the HUD first so a failed lookup never leaves the loading indicator on screen.
        hideLoading();
        Toast.makeText(getBaseContext(), getString(R.string.get_play_html_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVideoDetail(VideoDetailBean videoDetail) {
        // Kept for later use by link clicks, playVideo and startDownload, which all read its
        // title.
        this.videoDetail = videoDetail;

        // 显示剧集(播放链接模式)
        if (videoDetail.getType() == 1) {
            // Type 1 means play-link mode; every other type value gives episode mode.
            isPlayLinkMode = true;
            llViewVideoDetailPlaylink.setVisibility(View.VISIBLE);
            llViewVideoDetailTv.setVisibility(View.GONE);
            llViewVideoDetailPlaylink.setBackgroundColor(getResources().getColor(R.color.white));
            tvSpacePlayLink.setVisibility(View.VISIBLE);
        } else {
            isPlayLinkMode = false;
            llViewVideoDetailPlaylink.setVisibility(View.GONE);
            llViewVideoDetailPlaylink.setBackgroundColor(getResources().getColor(R.color.video_detail_play_link_bg));
            tvSpacePlayLink.setVisibility(View.GONE);
        }

        // Text info is bound the same way in both modes.
        bindVideoInfo(videoDetail);

        // 显示播放链接或剧集
        if (isPlayLinkMode) {
            bindPlayLinks(videoDetail);
        } else {
            bindEpisodes(videoDetail);
        }

        // Runs after the list binding because it reads playLinkList or linkItemList, which that
        // step just set.
        bindSeedButtons(videoDetail);

        ivShared.setVisibility(View.VISIBLE);
    }

    /**
     * Each optional field is shown only when non-empty and is never hidden here, so an empty field
     * keeps its layout default.
     */
    private void bindVideoInfo(final VideoDetailBean videoDetail) {
        // 图片
        Glide.with(getBaseContext())
                .load(videoDetail.getCover())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .placeholder(R.drawable.vdieo_detail_bg)
                .into(ivImage);

        // 基本信息
        tvVideoName.setText(videoDetail.getTitle());
        tvSpace.setVisibility(View.VISIBLE);

        // 时长
        if (StringUtils.isNotEmpty(videoDetail.getDuration())) {
            tvVideoTime.setText(videoDetail.getDuration());
            tvVideoTime.setVisibility(View.VISIBLE);
        }

        // 上映年份
        if (StringUtils.isNotEmpty(videoDetail.getYear())) {
            tvVideoYear.setText(videoDetail.getYear());
            tvVideoYear.setVisibility(View.VISIBLE);
        }

        // 导演
        if (StringUtils.isNotEmpty(videoDetail.getDirector())) {
            String mDirector = getString(R.string.move_director);
            String mDirectorContent = mDirector + videoDetail.getDirector();

            // Only the label prefix is highlighted: with a label 4 characters long, characters 0
            // to 3 get the color and the name after them does not.
            SpannableString spanString = AppUtils.highlight(getBaseContext(), mDirectorContent, 0, mDirector.length(), R.color.black);
            tvDirector.setText(spanString);
            tvDirector.setVisibility(View.VISIBLE);
        }

        // 联合主演
        if (StringUtils.isNotEmpty(videoDetail.getStars())) {
            String mStars = getString(R.string.move_co_stars);
            String mStarsContent = mStars + videoDetail.getStars();
            SpannableString spanString = AppUtils.highlight(getBaseContext(), mStarsContent, 0, mStars.length(), R.color.black);
            tvActors.setText(spanString);
            tvActors.setVisibility(View.VISIBLE);
            // The spacer below the cast also appears when only the synopsis is present.
            tvSpaceNewVideo.setVisibility(View.VISIBLE);
        }

        // 简介
        if (StringUtils.isNotEmpty(videoDetail.getDesc())) {
            String mSynopsis = getString(R.string.move_synopsis);
            String mSynopsisContent = mSynopsis + videoDetail.getDesc();

            SpannableString spanString = AppUtils.highlight(getBaseContext(), mSynopsisContent, 0, mSynopsis.length(), R.color.black);
            tvSynopsis.setText(spanString);
            tvSpaceNewVideo.setVisibility(View.VISIBLE);
            tvSynopsis.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: episodes 1 to 24 give 24 episodes; the pager loads that range with the serials that
     * have no links, 24 above pageSize turns on paging, and 24 above 10 shows the all-episodes
     * entry. A range such as 0 to 0, or an end before the start, shows no episode section.
     */
    private void bindEpisodes(VideoDetailBean videoDetail) {
        int beginSerial = videoDetail.getFromSerial();
        int endSerial = videoDetail.getToSerial();
        // 剧集数量
        int showEpiNum = endSerial - beginSerial + 1;
        if (endSerial >= beginSerial && endSerial > 0) {
            llViewVideoDetailTv.setVisibility(View.VISIBLE);

            // 加载剧集列表数据
            EpisodePager.loadRange(
                    beginSerial,
                    endSerial,
                    videoDetail.getNoPlayLinkSerials());
            linkItemList = EpisodePager.getEpisodes();
            linkItemAdapter.setEpisodes(linkItemList);
            linkItemAdapter.notifyDataSetChanged();

            // 仅当页数不止1页的时候启用分页显示
            if (showEpiNum > EpisodePager.pageSize) {
                hasMoreEpisodes = true;
            }

            // 当集数过多时，显示全部剧集入口
            if (showEpiNum > episodeCollapseCount) {
                llPlayTvAllNum.setVisibility(View.VISIBLE);

                String allNumText = getString(R.string.video_list_episodes);
                tvPlayTvAllNum.setText(String.format(allNumText, showEpiNum));
            }
        }
    }

    private void bindPlayLinks(VideoDetailBean videoDetail) {
        // Only the first episode's links are used in play-link mode; an empty list leaves the row
        // as showVideoDetail set it.
        List<EpisodeBean> episodeList = videoDetail.getEpisodeList();
        if (episodeList != null && episodeList.size() > 0) {
            EpisodeBean episode = episodeList.get(0);
            playLinkList = episode.getPlayLinkList();
            llViewVideoDetailPlaylink.setVisibility(View.VISIBLE);
            playLinkAdapter.setLinks(playLinkList);
            playLinkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With seeds present, the text button appears when the active list is empty and the icon
     * appears otherwise; with no seeds, neither appears.
     */
    private void bindSeedButtons(VideoDetailBean videoDetail) {
        // 显示下载按钮
        seedList = videoDetail.getSeedCollectionList();
        if (seedList != null && seedList.size() > 0) {
            if (isPlayLinkMode) {
                if (playLinkList == null || playLinkList.size() == 0) {
                    tvTorrentDownload.setVisibility(View.VISIBLE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                }
            } else {
                if (linkItemList == null || linkItemList.size() == 0) {
                    tvTorrentDownload.setVisibility(View.VISIBLE);
                } else {
                    ivDownload.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_torrent_download:
            case R.id.iv_download:
                // Both download views open the same flow.
                showDownloadOptions();
                break;
            case R.id.iv_shared:
                shareVideo();
                break;
            case R.id.ll_play_tv_all_num:
                // 显示选集
                if (hasMoreEpisodes) {
                    showEpisodesDialog();
                } else {
                    showEpisodesPopup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the paged dialog over all episodes. A chosen episode with links scrolls the strip to
     * the position given by its ID, loads its links if it was not already selected, and closes the
     * dialog; an item without links leaves the dialog open.
     */
    private void showEpisodesDialog() {
        final BottomEpisodesViewPageDialog episodesPopupwindow = BottomEpisodesViewPageDialog.newInstance();
        episodesPopupwindow.show(getSupportFragmentManager());
        episodesPopupwindow.setOnItemClickLitener(new BottomEpisodesViewPageDialog.OnPopuItemClickLitener() {
            @Override
            public void onPopuItemClick(View view, int position, LinkItemlBean linkItemBean) {
                if (linkItemBean.isExistPlayLink()) {
                    EpisodePager.selectedEpisodeId = linkItemBean.getId();
                    rvPlayHZTvListView.getLayoutManager().scrollToPosition(linkItemBean.getId());
                    if (!linkItemBean.isSelected()) {
                        linkItemAdapter.clearSelection();
                        linkItemBean.setSelected(true);
                        linkItemBean.setClick(true);
                        linkItemAdapter.notifyDataSetChanged();
                        loadPlayLink(
                                filmId,
                                Integer.valueOf(linkItemBean.getPlayName()));
                    }
                    episodesPopupwindow.dismiss();
                }

            }

            @Override
            public void onClick(View view) {
                episodesPopupwindow.dismiss();
            }
        });

    }

    /**
     * Shows the flat popup over linkItemList. A chosen episode with links closes it, scrolls the
     * strip to the same position and loads its links if not already selected. Only the close view
     * ends it otherwise.
     */
    private void showEpisodesPopup() {
        final BottomEpisodesPopupwindow episodesPopupwindow = new BottomEpisodesPopupwindow(this, linkItemList);
        episodesPopupwindow.setOnItemClickLitener(new BottomEpisodesPopupwindow.OnPopuItemClickLitener() {
            @Override
            public void onPopuItemClick(View view, int position, LinkItemlBean linkItemBean) {
                if (linkItemBean.isExistPlayLink()) {
                    episodesPopupwindow.dismiss();
                    rvPlayHZTvListView.getLayoutManager().smoothScrollToPosition(rvPlayHZTvListView, null, position);
                    if (!linkItemBean.isSelected()) {
                        linkItemAdapter.clearSelection();
                        linkItemBean.setSelected(true);
                        linkItemBean.setClick(true);
                        linkItemAdapter.notifyDataSetChanged();
                        loadPlayLink(
                                filmId,
                                Integer.valueOf(linkItemBean.getPlayName()));
                    }
                }

            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_all_episodes_close:
                        episodesPopupwindow.dismiss();
                        break;
                }
            }
        });
        episodesPopupwindow.showAtLocation((View) findViewById(R.id.fl_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Exactly one seed collection with exactly one seed downloads directly. Otherwise, play-link
     * mode lists the first collection's seeds, or shows a toast if it has none, and episode mode
     * lists every collection in torrentPopup.
     */
    private void showDownloadOptions() {
        List<SeedIdBean> seedIds = seedList.get(0).getSeedLinkList();
        if (seedList.size() == 1 && seedIds != null && seedIds.size() == 1) {
            onDownloadClick(seedIds.get(0).getSeedId(), null);
        } else {
            if (isPlayLinkMode) {
                final List<SeedIdBean> filmDownloadList = seedList.get(0).getSeedLinkList();
                if (filmDownloadList != null && filmDownloadList.size() > 0) {
                    final BottomFilmDownloadPopupwindow filmDownloadPopupwindow = new BottomFilmDownloadPopupwindow(this, filmDownloadList);
                    filmDownloadPopupwindow.setOnItemClickLitener(new BottomFilmDownloadPopupwindow.OnPopuItemClickLitener() {
                        @Override
                        public void onClick(SeedIdBean seedBean) {
                            onDownloadClick(seedBean.getSeedId(), null);
                            filmDownloadPopupwindow.dismiss();
                        }
                    });
                    filmDownloadPopupwindow.showAtLocation((View) findViewById(R.id.fl_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    Toast.makeText(VideoDetailsActivity.this, getString(R.string.download_create_task_fail), Toast.LENGTH_LONG).show();
                }
            } else {
                torrentPopup = new BottomEpisondesDownloadPopupwindow(this, seedList);
                torrentPopup.setOnItemClickLitener(new BottomEpisondesDownloadPopupwindow.OnPopuItemClickLitener() {
                    @Override
                    public void onTorrentClick(SeedIdBean seedBean, final TextView tvTorrentLink) {

                        // A seed that was already downloaded opens the download list with the
                        // notice extra 1 instead of starting again.
                        if (seedBean.isDownloaded()) {
                            // 如果已经下载过了，就打开下载记录列表
                            Intent in = new Intent(VideoDetailsActivity.this, DownLoadMainActivity.class);
                            in.putExtra("notice", 1);
                            startActivity(in);
                            torrentPopup.dismiss();
                        } else {
                            onDownloadClick(seedBean.getSeedId(), tvTorrentLink);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        torrentPopup.dismiss();
                    }
                });
                torrentPopup.showAtLocation((View) findViewById(R.id.fl_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }

    // 分享应用链接
    private void shareVideo() {
        // Offline, nothing happens. The shared URL is read from the config preferences and may be
        // null; the HUD shows while the share runs and is dismissed on completion if still
        // visible.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            String sharedUrl = SharedPrefs.getString(this, "config", "shared_app_url", null);
            ShareContent shareContent = new ShareContent();
            shareContent.mTitle = getString(R.string.hot_user_more_shared);
            shareContent.mText = "";
            shareContent.mTargetUrl = sharedUrl;
            ShareUtils.getInstance().share(this, shareContent, new ShareUtils.ShareListener() {
                @Override
                public void onShareStart() {
                    progressHud.showLoading(getString(R.string.loading));
                }


                @Override
                public void onShareComplete() {
                    if (progressHud.isShow()) {
                        progressHud.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public boolean supportsSwipeBack() {
        // Lets the base class enable swipe-back on this screen.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the pending download only when the first result is granted and a fresh check
        // confirms the write permission; any other answer, an empty result included, shows the
        // no-permission toast.
        if (requestCode == permissionRequestCode) { // 申请磁盘内存的返回权限
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && FileUtils.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, this)) {
                startDownload(pendingDownloadUrl);
            } else {
                Toast.makeText(VideoDetailsActivity.this, getString(R.string.no_write_premission), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
