/*
 * Shows a paged list of videos for one category, with a carousel header, list ad placeholders and
 * a timed bottom banner. The arguments give the category, and loadData asks the presenter for page
 * 1 (after the cache for the recommended category). The presenter's answers go to showVideos or
 * showLoadError, which split off carousel items, insert ad placeholders, update the adapter and
 * end any refresh or load-more through the shared refreshing and loadingMore flags. The page
 * number is shared by refresh (reset to 1), load-more (incremented) and retry (resent unchanged).
 * The banner is driven by message 1001 on uiHandler. It is rescheduled on resume, after each
 * banner is positioned and when the user hides it, and removed on pause.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdsManager;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.core.FixedViewProvider;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.player.presenter.HotVideoPresenter;
import com.evsatix.player.player.presenter.RecommendedVideoPresenter;
import com.evsatix.player.player.views.VideoListView;
import com.evsatix.player.player.views.adapter.CarouselAdapter;
import com.evsatix.player.player.views.adapter.HotVideoAdapter;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.utils.NetworkUtils;
import com.evsatix.player.widget.AdvancedWebView;
import com.evsatix.player.widget.EmptyRecyclerView;
import com.evsatix.player.widget.WrapLinearLayoutManager;
import com.evsatix.player.widget.itemdecoration.HotUserListSpaceDecoration;
import com.evsatix.player.widget.modialog.MoPlayDetailHUD;
import com.evsatix.player.widget.modialog.MoProgressHUD;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.RefreshRecyclerHandler;
import com.evsatix.player.widget.refresh.header.MaterialHeader;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyleViewHandler;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecylerViewContainerInterf;
import com.evsatix.player.widget.refresh.loadmore.OnErrorloadRetryListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotVideoFragment extends LazyLoadFragment<HotVideoPresenter>
        implements View.OnClickListener,
        VideoListView, HotVideoAdapter.OnVideoClickListener {
    /**
     * Carousel autoplay delay in milliseconds, used until the carousel ad switch supplies a
     * positive show time.
     */
    private static final int DEFAULT_PLAY_DELAY = 3000;
    @BindView(R.id.erv_hot_video)
    EmptyRecyclerView hotVideoView;
    @BindView(R.id.refresh)
    RefreshClassicFrameLayout refreshView;
    @BindView(R.id.loader_more)
    LoadMoreRecyclerViewContainer loaderMoare;
    /**
     * Set when a refresh or load-more request is sent and cleared by onLoadFinished or
     * showLoadError, so a completion ends only the action that was running.
     */
    protected boolean refreshing;
    protected boolean loadingMore;
    protected boolean userVisible;
    @BindView(R.id.error_hot_video_ll)
    LinearLayout emptyHotVideo;
    @BindView(R.id.error_hot_video_btn)
    Button errorHotVideoBtn;
    @Inject
    RecommendedVideoPresenter presenter;
    WindowManager windowManager = null;
    /**
     * Rebuilt from the first carouselCount videos of each non-empty first-page result.
     */
    List<CarouselFigureBean> carouselList = new ArrayList<>();
    @BindView(R.id.banner_layout_id)
    FrameLayout bannerLayout;
    @BindView(R.id.ad_webview)
    AdvancedWebView adWebView;
    @BindView(R.id.banner_hide)
    ImageView abHide;
    private MoProgressHUD progressHud;
    private MoPlayDetailHUD playDetailHud;
    private View headerView;
    private RollPagerView rollPagerView;
    private CarouselAdapter carouselAdapter;
    private ConfigManager dataManager;
    private HotVideoAdapter videoAdapter;
    private NativeAdsManager nativeAdsManager;
    private String categoryName;
    private String categoryId;
    private volatile boolean isLoadMore;//是否加载更多
    private volatile boolean hasLoaded;//是否已经加载过数据
    private View rootView;
    /**
     * Videos listed below the carousel, without ad placeholders. Load-more pages are appended here
     * and placeholders are added afresh on each showVideos.
     */
    private List<VideoBean> videos = new ArrayList<>();
    /**
     * Starts at 1. Refresh and the error button reset it to 1, load-more increments it before
     * requesting, and the retry listener resends it unchanged.
     */
    private int page = 1;
    private final int adsCount = 4;
    /**
     * Number of videos taken from the head of a first-page result into the carousel. A result
     * needs more than this many for any to be taken.
     */
    private final int carouselCount = 3;
    /**
     * Time of the last onPause, 0 until the first pause. onResume uses it to shorten the banner
     * wait.
     */
    private long lastPauseTime;

    /**
     * Handles message 1001, which shows the bottom banner. Each place that posts it removes the
     * pending one first, so at most one is queued.
     */
    private ActivityHandler uiHandler = new ActivityHandler(getActivity()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1001:
                    showBannerAd();
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Override
    protected void loadData() {
        // Loaded once per view: coming back to the tab keeps the pages already shown.
        isLazyLoadEnabled = false;
        // Only the "recomanded" category shows its cached list before loading.
        if ("recomanded".equals(categoryId)) {
            mPresenter.loadRecommendedFromCache(dataManager);
        }
        // The last argument false marks this as a first-page load rather than an append.
        mPresenter.loadVideos(dataManager, categoryId, page, false);
        loadCarouselAds();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments with "name" and "id". newInstance() sets no arguments, so such an
        // instance needs setArguments before onCreate.
        Bundle bundle = getArguments();
        categoryName = bundle.getString("name");
        categoryId = bundle.getString("id");
    }

    public static HotVideoFragment newInstance() {
        return new HotVideoFragment();
    }

    @Override
    protected void inject() {
        injector.injectHotVideoFragment(this);
        // The injected presenter becomes the base class's mPresenter, which the rest of this class
        // calls.
        mPresenter = presenter;
    }

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater,
                              ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_hot_video, container,
                false);
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        dataManager = ConfigManager.getInstance(getActivity().getApplicationContext());
        progressHud = new MoProgressHUD(getContext());
        playDetailHud = new MoPlayDetailHUD(getContext());
        // With no item animator, replaceAll updates show without item animations.
        hotVideoView.setItemAnimator(null);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        hotVideoView.setLayoutManager(layoutManager);
        videoAdapter = new HotVideoAdapter(this, getActivity(), videos, categoryId);
        videoAdapter.setListener(this);
        hotVideoView.setAdapter(videoAdapter);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // The gap between items is 1/64 of the screen height: on a 1920-pixel display, (int)(1920
        // × 0.015625) = 30 pixels.
        int spaceHeight = (int) (heightPixels * 0.015625);
        hotVideoView.addItemDecoration(new HotUserListSpaceDecoration(spaceHeight));

        setupRefresh();
        setupBanner();
        nativeAdsManager = new NativeAdsManager(getContext(), getString(R.string.fb_native_hotvideo_arousel), adsCount);
    }

    private void setupRefresh() {
        refreshView.setResistance(2.2f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setDurationToClose(200);
        refreshView.setPullToRefresh(false);
        refreshView.setLoadingMinTime(2000);
        refreshView.setKeepHeaderWhenRefresh(true);
        loaderMoare.useDefaultHeader();
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setPinContent(true);
        MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        RefreshFrameLayout.LayoutParams layoutParams = new RefreshFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setPadding(0, DensityUtils.dp2px(15.0f), 0, DensityUtils.dp2px(10.0f));
        header.setLayoutParams(layoutParams);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPtrHandler(new RefreshRecyclerHandler() {
            @Override
            public void onRefreshBegin(RefreshFrameLayout frame) {
                // Pull-to-refresh restarts paging from page 1 and sets refreshing, so the result
                // or error ends the refresh animation.
                page = 1;
                refreshing = true;
                mPresenter.loadVideos(dataManager, categoryId, page, false);
            }
        });

        loaderMoare.setLoadMoreHandler(new LoadMoreRecyleViewHandler() {
            @Override
            public void onLoadMore(LoadMoreRecylerViewContainerInterf loadMoreContainer) {
                loadingMore = true;
                // The page advances before the request. If the request fails, the retry listener
                // resends this same page number.
                page++;
                mPresenter.loadVideos(dataManager, categoryId, page, true);
            }
        });
        videoAdapter.hideLoadMoreView();
    }

    private void setupBanner() {
        // The carousel header is inflated once here, and addHeader attaches it to the list only
        // when a first-page result has enough videos.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_hot_video_item_head, hotVideoView,
                false);
        rollPagerView = (RollPagerView) headerView.findViewById(R.id.roll_view_pager);
        // The adapter starts empty. showVideos prepends video figures, and loadCarouselAds
        // replaces its normal items with ads.
        carouselAdapter = new CarouselAdapter(this, getActivity(), null);
        rollPagerView.setPlayDelay(DEFAULT_PLAY_DELAY);
        rollPagerView.setAnimationDurtion(500);
        rollPagerView.setAdapter(carouselAdapter);
        rollPagerView.setHintView(new ColorPointHintView(getContext(),
                getResources().getColor(R.color.app_color_1),
                getResources().getColor(R.color.hot_video_bg_default)));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("视频推荐列表页");
        // A banner scheduled before the pause may have been dropped. Only the rest of the split is
        // waited here. lastPauseTime starts at 0, so on the first resume diff is the full epoch
        // time and the banner is requested at once. With a split of 5 s and diff 2000 ms, the wait
        // is 3000 ms.
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
        if (adSwitch != null && !adSwitch.closed()) {
            long current = System.currentTimeMillis();
            long diff = current - lastPauseTime;
            // the show split is given in seconds
            long showSplitMillis = adSwitch.getShowSplit() * 1000L;
            uiHandler.removeMessages(1001);
            uiHandler.sendEmptyMessageDelayed(1001, diff >= showSplitMillis ? 0 : showSplitMillis - diff);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("视频推荐列表页");
        // Recorded so onResume waits only the rest of the banner interval. The pending banner is
        // dropped while paused.
        lastPauseTime = System.currentTimeMillis();
        uiHandler.removeMessages(1001);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void showVideos(List<VideoBean> videos, boolean loadMore) {
        isLoadMore = loadMore;
        hasLoaded = true;
        if (!loadMore) {
            if (videos == null || videos.size() <= 0) {
                //nodata
            } else {
                emptyHotVideo.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                this.videos.clear();
                int size = videos.size();
                // With 10 videos, figures are made from videos 0–2 and the list holds videos 3–9.
                // With 3 or fewer, no carousel is built and all go to the list.
                if (size > carouselCount) {
                    carouselList.clear();
                    List<VideoBean> subs = videos.subList(0, carouselCount);
                    for (VideoBean videoBean : subs) {
                        CarouselFigureBean fb = new CarouselFigureBean();
                        fb.setImgUrl(videoBean.getCover());
                        fb.setType(CarouselFigureBean.CAROUSEL_FIGURE_TYPE_MOVIE);
                        fb.setValue(videoBean.getFilmId());
                        carouselList.add(fb);
                    }
                    addHeader();
                    rollPagerView.setAdapter(carouselAdapter);
                    carouselAdapter.prependItems(carouselList);
                    this.videos = videos.subList(carouselCount, videos.size());
                } else {
                    this.videos = videos;
                }
            }
        } else {
            if (videos == null || videos.size() <= 0) {
                //nodata
            } else {
                this.videos.addAll(videos);
            }
        }
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
        if (adSwitch != null && !adSwitch.closed()) {
            List<VideoBean> adHots = new ArrayList<>();
            // A placeholder follows list positions 0, 3, 6, 9 and so on. 7 videos become 10 items,
            // with ads after videos 0, 3 and 6. Because the list is rebuilt from this.videos each
            // time, appended pages do not duplicate earlier placeholders.
            for (int i = 0; i < this.videos.size(); i++) {
                adHots.add(this.videos.get(i));
                if (i == 0) {
                    VideoBean adBean = new VideoBean();
                    adBean.setType(VideoBean.VIDEOBEAN_TYPE_AD);
                    AdvertBean advertBean = new AdvertBean(false);
                    // Every placeholder in this pass gets the advert type derived from the
                    // switch's platform.
                    advertBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                    adBean.setAdvertBean(advertBean);
                    adHots.add(adBean);
                }
                if (i > 1 && i % 3 == 0) {
                    VideoBean adBean = new VideoBean();
                    adBean.setType(VideoBean.VIDEOBEAN_TYPE_AD);
                    AdvertBean advertBean = new AdvertBean(false);
                    advertBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                    adBean.setAdvertBean(advertBean);
                    adHots.add(adBean);
                }
            }
            videoAdapter.replaceAll(adHots);
        } else {
            videoAdapter.replaceAll(this.videos);
        }

        // The raw page received, not the filtered list, decides whether more data may follow.
        onLoadFinished(videos);
    }

    /**
     * Loads a banner into the root view using the platforms of switch 5. When a banner is
     * positioned, the close icon is hidden for AdNetwork.EXO and shown otherwise, and the next
     * banner is scheduled one show split later, so banners keep cycling while resumed. Exceptions
     * are printed and swallowed, and a failure before positioning schedules no further banner.
     */
    private void showBannerAd() {
        try {
            final AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
            if (adSwitch != null && !adSwitch.closed()) {
                AdHandler handler = AdFactory.loadBanners(
                        AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(),
                                adSwitch.getAdPlatform()),
                        getString(R.string.fb_banner_hotvideo_bottom),
                        new FixedViewProvider(rootView),
                        new AdFactory.PositionListener() {
                            @Override
                            public void onPosition(int position) {
                                abHide.setVisibility(position == AdNetwork.EXO.getId() ? View.GONE : View.VISIBLE);
                                bannerLayout.setVisibility(View.VISIBLE);
                                uiHandler.removeMessages(1001);
                                uiHandler.sendEmptyMessageDelayed(1001, adSwitch.getShowSplit() * 1000L);
                            }
                        });

                // When loadBanners returns null, no banner is requested.
                if (handler != null) {
                    handler.handle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideRefresh() {
        // Shows the loading HUD, but not while the play-detail HUD is up.
        if (progressHud != null && !playDetailHud.isShow()) {
            progressHud.showLoading();
        }
    }

    @Override
    public void detachView() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    @Override
    public void showLoadError(String message) {
        // The failed refresh or load-more ends here as a result would end it.
        if (refreshing) {
            refreshing = false;
            refreshView.refreshComplete();
        } else if (loadingMore) {
            loadingMore = false;
        }
        // The error screen replaces the list only when nothing is loaded. With videos already
        // shown, the list stays and only the load-more footer reports the error.
        if (videos == null || videos.isEmpty()) {
            emptyHotVideo.setVisibility(View.VISIBLE);
            errorHotVideoBtn.setEnabled(true);
            refreshView.setVisibility(View.GONE);
        }
        loaderMoare.loadMoreError(0, null);
        // The footer is shown only when the adapter has items, so an empty list shows the error
        // screen alone.
        if (videoAdapter.getBasicItemCount() <= 0) {
            videoAdapter.hideLoadMoreView();
        } else {
            videoAdapter.showLoadMoreView();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Hiding the banner does not stop the cycle: while switch 5 is open, the next banner is
        // scheduled one show split later.
        abHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerLayout.setVisibility(View.GONE);
                AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
                if (adSwitch != null && !adSwitch.closed()) {
                    uiHandler.removeMessages(1001);
                    uiHandler.sendEmptyMessageDelayed(1001, adSwitch.getShowSplit() * 1000L);
                }
            }
        });

        errorHotVideoBtn.setOnClickListener(this);
        loaderMoare.setOnErrorloadRetryListener(new OnErrorloadRetryListener() {
            @Override
            public void onRetry(View v) {
                // Retry resends the current page: page 1 as a refresh, any later page as an
                // append, matching the request that failed.
                if (page == 1) {
                    refreshing = true;
                    mPresenter.loadVideos(dataManager, categoryId, page, false);
                } else {
                    loadingMore = true;
                    mPresenter.loadVideos(dataManager, categoryId, page, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_hot_video_btn:
                // Without a network the tap does nothing and the button stays enabled. Otherwise
                // it is disabled until a later error with an empty list enables it again.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    page = 1;
                    errorHotVideoBtn.setEnabled(false);
                    mPresenter.loadVideos(dataManager, categoryId, page, false);
                }
                break;
        }
    }

    /**
     * Ends whichever of refresh or load-more is running, then sets the footer. It stays hidden
     * while the adapter has 5 items or fewer, is shown when data arrived, and is otherwise hidden
     * with a no-more-data toast. For example, 8 items and an empty load-more page give the toast.
     */
    private void onLoadFinished(List<VideoBean> data) {
        if (refreshing) {
            refreshing = false;
            refreshView.refreshComplete();
        } else if (loadingMore) {
            loadingMore = false;
        }
        loaderMoare.loadMoreFinish(data == null || data.isEmpty(),
                data != null && data.size() > 0);

        int basicItemCount = videoAdapter.getBasicItemCount();
        if (basicItemCount <= 5) {
            videoAdapter.hideLoadMoreView();
        } else {
            if (data != null && !data.isEmpty() || (data != null && data.size() > 0)) {
                videoAdapter.showLoadMoreView();
            } else {
                videoAdapter.hideLoadMoreView();
                if (basicItemCount >= 5) {
                    Toast.makeText(getContext(), getString(R.string.no_more_data_tip), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void loadCarouselAds() {
        // Carousel ads need switch 6 open. When it is closed, the carousel keeps only the video
        // figures.
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(6);
        if (adSwitch == null || adSwitch.closed()) {
            return;
        }
        AdHandler adHandler = AdFactory.loadNativeList(
                AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()),
                getString(R.string.fb_native_hotvideo_arousel),
                adSwitch.getShowCount(),
                new AdFactory.NativeAdsListener() {
                    @Override
                    public void onAdsReady(List<AdItem> adItems) {
                        if (adItems != null && !adItems.isEmpty()) {
                            List<CarouselFigureBean> carouselFigures = new ArrayList<>();
                            for (AdItem adItem : adItems) {
                                carouselFigures.add(new CarouselFigureBean(CarouselFigureBean.CAROUSEL_FIGURE_TYPE_AD, adItem));
                            }
                            // Ads replace the normal items, and the autoplay delay becomes the
                            // switch's show seconds times 1000, or DEFAULT_PLAY_DELAY when that is
                            // 0 or less. So 4 seconds gives 4000 ms.
                            carouselAdapter.replaceNormalItems(carouselFigures);
                            rollPagerView.setPlayDelay(adSwitch.getShowSecond() > 0 ? adSwitch.getShowSecond() * 1000 : DEFAULT_PLAY_DELAY);
                        }
                    }
                });

        if (adHandler != null) {
            adHandler.handle();
        }
    }

    @Override
    public void onVideoClick(VideoBean videoBean, BaseViewHolder holder) {
        // Details open only when a network is available, and the film id is the only extra passed.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
            intent.putExtra("filmId", videoBean.getFilmId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Each HUD in turn consumes back only if it is showing, allows back and its onPressBack
        // returns true. Otherwise the base class decides.
        Boolean isStopProgress = false;
        if (progressHud.isShowing()) {
            if (progressHud.getCanBack()) {
                if (isStopProgress = progressHud.onPressBack()) {
                    return isStopProgress;
                }
            }
        }
        if (playDetailHud.isShowing()) {
            if (playDetailHud.getCanBack()) {
                if (isStopProgress = playDetailHud.onPressBack()) {
                    return isStopProgress;
                }
            }
        }
        return super.onBackPressed();
    }

    private void addHeader() {
        // The header is added at most once, however many first-page results arrive.
        if (videoAdapter.getHeaderSize() <= 0) {
            headerView.setTag(videoAdapter);
            videoAdapter.addHeaderView(headerView);
            videoAdapter.setShowFirstSpace(true);
        }
    }

    private void removeHeader() {
        if (videoAdapter.getHeaderSize() > 0) {
            videoAdapter.removeHeaderView(headerView);
            videoAdapter.setShowFirstSpace(false);
        }
    }

    private boolean hasAnimBackView() {
        // Only the direct children of the root view are checked for the anim_back_view id.
        int childCount = ((ViewGroup) rootView).getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (((ViewGroup) rootView).getChildAt(i).getId() == R.id.anim_back_view) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter and detaching it from the list drops item and view references while
        // the fragment object lives on.
        if (videoAdapter != null) {
            videoAdapter.clear();
        }
        if (hotVideoView != null) {
            hotVideoView.setAdapter(null);
        }
        // The fragment then removes itself from its manager, allowing state loss, and Glide's
        // memory cache is cleared.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The support Fragment's private child-manager field is set to null by reflection. If
            // the field is not found or access fails, the exception is rethrown as a
            // RuntimeException from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
