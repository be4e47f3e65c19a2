/*
 * Shows a paged list of video categories with pull-to-refresh, load-more, an empty/retry layout
 * and a rotating banner ad. The injected presenter becomes mPresenter, initData asks it for
 * startPage, and it answers through showVideoType or showLoadError. The flags isRefreshing and
 * isLoadingMore record which kind of request is pending. currentPage moves forward only when a
 * non-empty page arrives. Banner loads run as message 1001 on adHandler; onPause cancels it, and
 * onResume reschedules it after subtracting the time spent away.
 */
package com.evsatix.player.player.views.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.ActivityViewProvider;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.player.presenter.VideoTypePresenter;
import com.evsatix.player.player.views.VideoTypeView;
import com.evsatix.player.player.views.adapter.VideoTypeListAdapter;
import com.evsatix.player.utils.NetworkUtils;
import com.evsatix.player.widget.EmptyRecyclerView;
import com.evsatix.player.widget.WrapLinearLayoutManager;
import com.evsatix.player.widget.modialog.MoProgressHUD;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.RefreshRecyclerHandler;
import com.evsatix.player.widget.refresh.header.MaterialHeader;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyleViewHandler;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecylerViewContainerInterf;
import com.evsatix.player.widget.refresh.loadmore.OnErrorloadRetryListener;

import java.util.List;

import javax.inject.Inject;

public class VideoTypeActivity extends BaseActivity<VideoTypePresenter> implements VideoTypeListAdapter.VideoTypeListener, VideoTypeView {

    /**
     * Injected in initInjector and also stored as mPresenter, so the refresh, load-more and retry
     * handlers all call this one instance.
     */
    @Inject
    VideoTypePresenter videoTypeLoader;
    @BindView(R.id.er_video_type)
    EmptyRecyclerView erVideoType;
    @BindView(R.id.refresh)
    RefreshClassicFrameLayout refreshView;

    @BindView(R.id.ll_error)
    LinearLayout llEmpty;
    @BindView(R.id.error_btn)
    Button btnError;

    @BindView(R.id.banner_layout_id)
    FrameLayout bannerLayout;
    @BindView(R.id.banner_hide)
    ImageView abHide;

    /**
     * adapter for list
     */
    private VideoTypeListAdapter adapter;
    /**
     * the list is scrolling down to load more
     */
    protected boolean isLoadingMore;
    @BindView(R.id.loader_more)
    LoadMoreRecyclerViewContainer loaderMoare;

    private MoProgressHUD progressHud;

    @BindView(R.id.root_layout)
    LinearLayout rootView;


    /**
     * Stays null until the first non-empty page arrives. The adapter is built from this field
     * while it is still null.
     */
    private List<VideoTypeBean> videoTypes;
    /**
     * The total reported by the latest response. updateLoadMoreState compares it with the loaded
     * size to decide whether more pages remain.
     */
    private int totalCount;
    private ConfigManager params;
    /**
     * Starts at 0, so on the first onResume the elapsed time is the whole epoch and the banner
     * loads with no delay.
     */
    private long lastPauseTime;


    private int startPage = 1;
    /**
     * The next page to request. Refresh, retry from the error button and a successful page either
     * reset it to startPage (1) or raise it by one.
     */
    private int currentPage = 1;
    protected boolean isRefreshing;
    /**
     * Message 1001 is the only one handled here, and it triggers loadBannerAd. The same message is
     * cancelled and rescheduled in onResume, onPause, loadBannerAd and onClick.
     */
    private ActivityHandler adHandler = new ActivityHandler(this) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1001:
                    loadBannerAd();
                    break;
            }
        }
    };

    /**
     * Wired to the return button by the view binder's debouncing listener.
     */
    @OnClick(R.id.iv_return)
    void closed() {
        finish();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_video_type);
    }

    @Override
    protected void initData(Bundle savedInstances) {
        super.initData(savedInstances);
    }


    @Override
    protected void initViews() {
        super.initViews();
        params = ConfigManager.getInstance(this);
        progressHud = new MoProgressHUD(this);
        erVideoType.setLayoutManager(new WrapLinearLayoutManager(getBaseContext()));
        adapter = new VideoTypeListAdapter(this, videoTypes);
        adapter.setListener(this);
        erVideoType.setAdapter(adapter);
        initRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        showTypeLoading();
        // Depends on params having been set in initViews. The false argument asks for a replace
        // rather than an append.
        videoTypeLoader.loadVideoTypes(params, startPage, false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both clicks go to onClick below, which tells them apart by view id.
        btnError.setOnClickListener(this);

        abHide.setOnClickListener(this);

    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        mPresenter = videoTypeLoader;
    }

    private void initRefresh() {
        refreshView.setResistance(2.2f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setDurationToClose(200);
        refreshView.setPullToRefresh(false);
        refreshView.setLoadingMinTime(2000);
        refreshView.setKeepHeaderWhenRefresh(true);
        loaderMoare.useDefaultHeader();
        refreshView.setPinContent(true);
        MaterialHeader header = new MaterialHeader(getBaseContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are the values of MATCH_PARENT for width and WRAP_CONTENT for height.
        header.setLayoutParams(new RefreshFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dp2px(15.0f), 0, DensityUtils.dp2px(10.0f));
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.setPtrHandler(new RefreshRecyclerHandler() {
            @Override
            public void onRefreshBegin(RefreshFrameLayout frame) {
                // A pull always restarts from the first page. The response then replaces the list
                // because the append flag is false.
                currentPage = startPage;
                isRefreshing = true;
                mPresenter.loadVideoTypes(params, currentPage, false);
            }
        });
        loaderMoare.setLoadMoreHandler(new LoadMoreRecyleViewHandler() {
            @Override
            public void onLoadMore(LoadMoreRecylerViewContainerInterf loaderMoare) {
                isLoadingMore = true;
                // Asks for currentPage, which is already one past the last page received. Passing
                // true makes the response append.
                mPresenter.loadVideoTypes(params, currentPage, true);
            }
        });
        loaderMoare.setOnErrorloadRetryListener(new OnErrorloadRetryListener() {
            @Override
            public void onRetry(View v) {
                // If currentPage still equals startPage, no page has arrived since the last reset,
                // so the retry acts as a refresh. For example, after pages 1 and 2 have loaded,
                // currentPage is 3 and the retry appends page 3.
                if (currentPage == startPage) {
                    isRefreshing = true;
                    mPresenter.loadVideoTypes(params, currentPage, false);
                } else {
                    isLoadingMore = true;
                    mPresenter.loadVideoTypes(params, currentPage, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Switch 5 controls the banner on this screen. A null or closed switch schedules nothing.
        AdSwitch advertSwitch = AdSwitchManager.getInstance().getSwitch(5);
        if (advertSwitch != null && !advertSwitch.closed()) {
            long splitTime = System.currentTimeMillis()-lastPauseTime;
            // the show split is given in seconds
            long showSplitMillis = advertSwitch.getShowSplit() * 1000L;
            adHandler.removeMessages(1001);
            // Example: showSplit 30 gives 30000 ms. If the pause was 10 s ago the delay is 20000
            // ms; if it was 40 s ago the banner loads at once. removeMessages first ensures only
            // one load is pending.
            adHandler.sendEmptyMessageDelayed(1001, splitTime >= showSplitMillis ? 0 : showSplitMillis - splitTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
        // Stops a banner load from running while the activity is paused. onResume works out the
        // remaining wait from this timestamp.
        adHandler.removeMessages(1001);
    }

    @Override
    public void showVideoType(VideoTypeResultBean bean, boolean isLoadMore) {
        List<VideoTypeBean> types = bean.getVideoTypeBeanList();
        totalCount = bean.getTotalCount();
        // The total alone chooses the layout: 0 shows the empty layout with an enabled retry
        // button, and anything above 0 brings the list back.
        if (totalCount > 0) {
            if (refreshView.getVisibility() == View.GONE) {
                refreshView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
        } else {
            btnError.setEnabled(true);
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }

        // A null or empty page leaves the list and currentPage untouched; the load that brought it
        // still ends below.
        if (types != null && types.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            if (types==null || types.isEmpty()) {
                if (!isLoadMore) {
                    videoTypes = types;
                }
            } else {
                // A non-empty page always advances the page. For example, after page 1 arrives,
                // currentPage is 2, which load-more will request next.
                currentPage++;
                if (isLoadMore) {
                    // The append goes to both the field and the adapter, so the field's size stays
                    // the count used in updateLoadMoreState.
                    videoTypes.addAll(types);
                    adapter.addAll(types);
                } else {
                    videoTypes = types;
                    adapter.replaceAll(videoTypes);
                    // Scrolls to the top only when the replaced list has items.
                    if (adapter.getBasicItemCount() > 0) {
                        erVideoType.scrollToPosition(0);
                    }
                }
            }
        }
        // Runs for empty pages too, so a pending refresh or load-more always ends here.
        updateLoadMoreState(types);

    }

    @Override
    public void showTypeError(String error) {
    }

    @Override
    public void showTypeLoading() {
        // Null until initViews creates the HUD, so calls made earlier do nothing.
        if (progressHud != null) {
            progressHud.showLoading();
        }
    }

    @Override
    public void hideTypeLoading() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    /**
     * Ends the failed refresh or load-more. With nothing loaded, switches to the retry layout. In
     * every case it puts the load-more footer in its error state; the footer's retry goes through
     * onRetry.
     */
    @Override
    public void showLoadError(String error) {
        // Only one flag is cleared per call, refresh before load-more, in the same order as
        // updateLoadMoreState.
        if (isRefreshing) {
            isRefreshing = false;
            refreshView.refreshComplete();
        } else if (isLoadingMore) {
            isLoadingMore = false;
        }
        if (videoTypes==null || videoTypes.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            btnError.setEnabled(true);
            refreshView.setVisibility(View.GONE);
        }
        loaderMoare.loadMoreError(0, null);
        // With no items the footer is hidden and the retry layout is shown instead. Otherwise the
        // footer stays visible in its error state.
        if (adapter.getBasicItemCount() <= 0) {
            adapter.hideLoadMoreView();
        } else {
            adapter.showLoadMoreView();
        }
    }

    @Override
    public void onVideoClick(VideoBean video) {
        Intent intent = new Intent(this, VideoDetailsActivity.class);
        // VideoDetailsActivity reads the film id from the "filmId" extra.
        intent.putExtra("filmId", video.getFilmId());
        startActivity(intent);
    }

    @Override
    public void onCategoryMoreClick(String typeId) {
        // Sends the chosen type id back to the caller under "data" with RESULT_OK, then closes
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("data", typeId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateLoadMoreState(List<VideoTypeBean> types) {
        if (isRefreshing) {
            isRefreshing = false;
            refreshView.refreshComplete();
        } else if (isLoadingMore) {
            isLoadingMore = false;
        }
        int loadedSize = videoTypes==null ? 0 : videoTypes.size();
        // Example: total 25 with 20 loaded passes (false, true) and shows the footer. After a
        // further page of 5 arrives, 25 are loaded, so it passes (false, false) and hides the
        // footer. The first argument is true only when this response's page was null or empty.
        if (loadedSize < totalCount) {
            loaderMoare.loadMoreFinish(types == null || types.isEmpty(), true);
            adapter.showLoadMoreView();
        } else {
            loaderMoare.loadMoreFinish(types == null || types.isEmpty(), false);
            adapter.hideLoadMoreView();
        }
    }

    private void loadBannerAd() {
        try {
            // Checks the switch again because it may have changed while the delayed message
            // waited.
            final AdSwitch advertSwitch = AdSwitchManager.getInstance().getSwitch(5);
            if (advertSwitch != null) {
                if (advertSwitch.closed()) {
                    return;
                }
                AdHandler bannerAd = AdFactory.loadBanners(AdSwitchManager.getInstance().getPlatforms(advertSwitch.getAdTypeId(), advertSwitch.getAdPlatform()), getString(R.string.fb_banner_play_bottom), new ActivityViewProvider(this), new AdFactory.PositionListener() {
                    @Override
                    public void onPosition(int position) {
                        // The hide button shows for every network except EXO, and the banner
                        // container becomes visible once any network reports a position.
                        abHide.setVisibility(position != AdNetwork.EXO.getId() ? View.VISIBLE : View.GONE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        adHandler.removeMessages(1001);
                        // The next reload is scheduled only from this callback, so a null handler
                        // or a callback that never fires stops the cycle until onResume or the
                        // hide button schedules it again.
                        adHandler.sendEmptyMessageDelayed(1001, advertSwitch.getShowSplit() * 1000L);
                    }
                });
                if (bannerAd != null) {
                    bannerAd.handle();
                }
            }
        } catch (Exception e) {
            // Any failure while loading the ad is printed and dropped, and no reload is scheduled.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()== R.id.error_btn){
            // Retries only when a network is available. The button stays disabled until a
            // zero-total result or showLoadError enables it again.
            if(NetworkUtils.isNetworkAvailable(this)){
                currentPage=startPage;
                btnError.setEnabled(false);
                mPresenter.loadVideoTypes(params,currentPage,false);
            }
        } else if (v.getId()==R.id.banner_hide) {
            // Hiding the banner waits the full showSplit before the next load, unlike onResume,
            // which subtracts the time already passed.
            bannerLayout.setVisibility(View.GONE);
            AdSwitch advertSwitch = AdSwitchManager.getInstance().getSwitch(5);
            if(advertSwitch!=null && !advertSwitch.closed()){
                adHandler.removeMessages(1001);
                adHandler.sendEmptyMessageDelayed(1001,  advertSwitch.getShowSplit()*1000L);
            }
        }
    }
}
