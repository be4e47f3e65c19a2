/*
 * Runs a video search screen with three parts: a search box with a history and hot-word panel
 * (searchWordLl), a two-column results grid with pull-to-refresh and load-more, and a bottom
 * banner reloaded on a timer. Lifecycle hooks inherited from the base activity (initData,
 * initViews, initListeners, loadData) set up state, views and listeners. Searches go to the
 * injected presenter, which reports back through showVideoResults, showError or showNetError.
 * Those callbacks share the page, refreshing and loadingMore state with the refresh and load-more
 * handlers, and they insert ad rows between results. A global-layout listener shows the panel when
 * the keyboard takes screen space, and doSearch, back or the return button hide it again through
 * alpha animators.
 */
package com.evsatix.player.resource.views.impl.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.vplayme.R;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.common.base.adapter.DataTypeAdapter;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.advertisement.core.ActivityViewProvider;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.SearchHistroyBean;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.bean.SearchVideoWrapBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.common.AppConstants;
import com.evsatix.player.player.views.adapter.SearchHistoryAdapter;
import com.evsatix.player.player.views.adapter.SearchResultAdapter;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.resource.presenter.SearchResultPresenter;
import com.evsatix.player.resource.presenter.impl.SearchResultPresenterImpl;
import com.evsatix.player.resource.views.SearchResultView;
import com.evsatix.player.widget.immerse.StatusBarUtils;
import com.evsatix.player.widget.modialog.MoProgressHUD;
import com.evsatix.player.widget.refresh.RefreshClassicFrameLayout;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.RefreshRecyclerHandler;
import com.evsatix.player.widget.refresh.RefreshSizeLookup;
import com.evsatix.player.widget.refresh.header.MaterialHeader;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyclerViewContainer;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecyleViewHandler;
import com.evsatix.player.widget.refresh.loadmore.LoadMoreRecylerViewContainerInterf;
import com.evsatix.player.widget.refresh.loadmore.OnErrorloadRetryListener;
import com.evsatix.player.widget.refreshview.CSRefreshView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchResultActivity extends BaseActivity<SearchResultPresenter> implements SearchResultView {
    /**
     * Intent extra keys read in initData: EXTRA_DATA_KEY carries the keyword, while SEARCH_ID_KEY
     * and SEARCH_NAME_KEY fill autoFiledId and autoFiledName.
     */
    public static final String SEARCH_ID_KEY = "auto_filed_id";
    public final static String SEARCH_NAME_KEY = "auto_filed_name";
    public static final String EXTRA_DATA_KEY = "extra_data_key";
    /**
     * Message code that makes the handler call loadBannerAd. Every scheduling path removes pending
     * copies first, so at most one refresh is queued.
     */
    private static final int MSG_BANNER_REFRESH = 1001;
    @BindView(R.id.et_search)
    EditText searchEdt;
    @BindView(R.id.iv_search_word_delete)
    ImageView searchWordDeleteIv;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.er_search_result)
    RecyclerView searchResult;
    @BindView(R.id.loader_more)
    LoadMoreRecyclerViewContainer loaderMoare;//加载更多
    @BindView(R.id.search_empty)
    View searchEmpty;//空白视图
    @BindView(R.id.refresh)
    RefreshClassicFrameLayout refreshView;//下拉刷新

    @BindView(R.id.search_word_ll)
    LinearLayout searchWordLl;//搜索词条
    @BindView(R.id.search_word_rv)
    RecyclerView searchWordRv;

    /**
     * Injected instance that initInjector hands to mPresenter; the rest of the class calls it
     * through mPresenter.
     */
    @Inject
    SearchResultPresenterImpl presenter;

    @BindView(R.id.error_hot_video_ll)
    LinearLayout errorNetLl;//网络错误view
    @BindView(R.id.error_hot_video_btn)
    Button errorNetBtn;

    @BindView(R.id.banner_hide)
    ImageView abHide;
    @BindView(R.id.banner_layout_id)
    FrameLayout bannerContiner;
    private SearchHistoryAdapter searchWordAdapter;//搜索词条适配器
    private SearchResultAdapter searchResultAdapter;
    /**
     * True from the start of the show animation until the start of the hide animation, so it can
     * already be false while the panel is still visible.
     */
    private Boolean searchWordShown = false;

    private String autoFiledId;
    private String autoFiledName;

    /**
     * Wall-clock time of the last onPause(). It is zero before the first pause, so the first
     * onResume() schedules the banner with no delay.
     */
    private long lastPauseTime;

    /**
     * keyword is the text of the current search and initialKeyword the one from the launching
     * intent. Each search passes 1 to the presenter when they are equal and 0 otherwise.
     */
    private String keyword;
    private String initialKeyword;

    private MoProgressHUD progressHud;

    private AppConstants.PlayerEngine adPlatform = AppConstants.PlayerEngine.FACEBOOK;


    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private final long animDuration = 400;
    /**
     * True only while the screen was opened without a keyword and no search has run yet; in that
     * state back or return finishes the activity even with the panel open.
     */
    private Boolean exitOnBack = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListenerUnused;
    /*0. 上拉下拉*/
    /*是否正在上拉*/
    protected boolean loadingMore;
    /*是否正在下拉刷新*/
    protected boolean refreshing;
    /*页码*/
    private int page = 1;

    /*定时刷新底部banner*/
    private ActivityHandler handler = new ActivityHandler(this) {
        // super.dispatchMessage runs the base handler's dispatch before this switch handles
        // MSG_BANNER_REFRESH; other codes are ignored here.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_BANNER_REFRESH:
                    loadBannerAd();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shares its branching with the back key in onKeyDown. It hides the keyboard, then finishes if
     * the panel is not visible or exitOnBack is set, starts the hide animation if the panel is
     * shown, and does nothing while the panel is visible but searchWordShown is already false.
     */
    @OnClick(R.id.iv_return)
    public void closed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
        }
        if (searchWordLl.getVisibility() == View.VISIBLE) {
            if (exitOnBack) {
                finish();
            } else if (searchWordShown) {
                // A running show animation is cancelled so its update listener stops raising alpha
                // while the hide runs.
                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }
                createHideAnimator();
                hideAnimator.start();
            }
        } else finish();
    }


    //****关键词，专辑id，专辑name*******
    public static void start(Context context, String keyword, String fillId, String fillName,String cannelType) {
        // Puts the keyword and ids into the extras that initData reads. startNewTask does the same
        // but adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
        // activity.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_DATA_KEY, keyword);
        intent.putExtra(SEARCH_ID_KEY, fillId);
        intent.putExtra(SEARCH_NAME_KEY, cannelType);
        context.startActivity(intent);
    }

    public static void startNewTask(Context context, String keyword, String fillId, String fillName,String cannelType) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_DATA_KEY, keyword);
        intent.putExtra(SEARCH_ID_KEY, fillId);
        intent.putExtra(SEARCH_NAME_KEY, cannelType);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {
        // Injection has to run before the assignment, otherwise presenter would still be null when
        // it is handed to mPresenter.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setImmerseEnabled(true);
        // A missing keyword becomes the empty string, so later equals() and emptiness checks never
        // see null. initialKeyword keeps this starting value for the same-keyword flag.
        keyword = getIntent().getStringExtra(EXTRA_DATA_KEY);
        autoFiledId=getIntent().getStringExtra(SEARCH_ID_KEY);
        autoFiledName=getIntent().getStringExtra(SEARCH_NAME_KEY);
        if (keyword == null) keyword = "";
        initialKeyword = keyword;
        if (StringUtils.isEmpty(keyword)) {
            exitOnBack = true;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initResultList must run before initRefreshView, because initRefreshView hides the
        // load-more footer on the searchResultAdapter that initResultList creates.
        progressHud = new MoProgressHUD(this);
        /*创建搜索建议listview的adapter*/
        initSearchWordList();
        /*创建结果列表的adapter*/
        initResultList();
        /*初始化下拉刷新及上拉加载*/
        initRefreshView();
    }


    /**
     * 初始化下拉刷新及上拉加载
     */
    private void initRefreshView() {
        /*下拉刷新配置*/
        refreshView.setResistance(2.2f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setDurationToClose(200);
        refreshView.setPullToRefresh(false);
        refreshView.setLoadingMinTime(2000);
        refreshView.setKeepHeaderWhenRefresh(true);

        loaderMoare.useDefaultHeader();
        refreshView.setPinContent(true);
        /*刷新头*/
        final MaterialHeader header = new MaterialHeader(getApplicationContext());
        // The header cycles through the colors of the google_colors array resource while it
        // refreshes.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new RefreshFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(15f), 0, DensityUtils.dp2px(10f));

        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        /*下拉刷新*/
        refreshView.setPtrHandler(new RefreshRecyclerHandler() {
            /*当下拉刷新线程运行时*/
            @Override
            public void onRefreshBegin(final RefreshFrameLayout frame) {
                // A refresh restarts from page 1 and sets refreshing. updateLoadMoreState,
                // showError or showNetError later clear the flag and close the header.
                page = 1;
                refreshing = true;
                /*下拉刷新*/
                mPresenter.searchVideos(keyword, page, false, keyword.equals(
                        initialKeyword) ? 1 : 0);
            }
        });

        loaderMoare.setLoadMoreHandler(new LoadMoreRecyleViewHandler() {
            @Override
            public void onLoadMore(LoadMoreRecylerViewContainerInterf loadMoreContainer) {
                // Load more requests the current page, which showVideoResults has already advanced
                // past the last non-empty page; for example, after the first page arrives, page is
                // 2.
                loadingMore = true;
                mPresenter.searchVideos(keyword, page, true, keyword.equals(
                        initialKeyword) ? 1 : 0);
            }

        });

        loaderMoare.setOnErrorloadRetryListener(new OnErrorloadRetryListener() {

            @Override
            public void onRetry(View view) {
                // A retry after loadMoreError requests the same page again, because a failed
                // request never advanced page.
                loadingMore = true;
                mPresenter.searchVideos(keyword, page, true, keyword.equals(
                        initialKeyword) ? 1 : 0);
            }
        });
        // The footer stays hidden until results arrive and updateLoadMoreState decides whether to
        // show it.
        searchResultAdapter.hideLoadMoreView();
    }


    /**
     * 创建结果列表的adapter
     */
    private void initResultList() {
        // With the item animator removed, replacing or appending data does not animate.
        searchResult.setItemAnimator(null);
        // The adapter starts with null data; rows arrive later through replaceData and appendData.
        searchResultAdapter = new SearchResultAdapter(this, null);
        searchResult.setAdapter(searchResultAdapter);
        /*网格布局*/
        GridLayoutManager gl = new GridLayoutManager(this, 2);
        gl.setSpanSizeLookup(new RefreshSizeLookup(2, searchResultAdapter) {
            @Override
            protected int spanSzie(int pos, DataTypeAdapter adapter) {
                // Rows of type 1005 (the ad rows built in showVideoResults) and type 1003 take
                // getColum() spans; every other row takes one of the two columns.
                switch (adapter.getDataType(pos)) {
                    case 1005:
                    case 1003:
                        return getColum();
                    default:
                        return 1;
                }
            }
        });
        searchResult.setLayoutManager(gl);
    }

    @Override
    protected void loadData() {
        // History and hot words load on every call. A search starts only when the intent carried a
        // keyword, and it is always flagged 1 because keyword still equals initialKeyword.
        super.loadData();
        mPresenter.loadSearchHistory();
        mPresenter.loadHotWords(true);

        if (StringUtils.isNotEmpty(keyword)) {
            flBg.setBackgroundColor(Color.parseColor("#EDF1F2"));
            searchEdt.setText(keyword);
            // The cursor goes to the end of the prefilled text so that typing continues the query.
            searchEdt.setSelection(searchEdt.getText().length());
            progressHud.showLoading();
            page = 1;
            mPresenter.searchVideos(keyword, page, false, 1);
        }
        searchEdt.requestFocus();
    }

    private boolean isSoftInputStateVisible() {
        return getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }


    //创建搜索建议listview的adapter
    private void initSearchWordList() {
        // History rows come from showSearchHistory and hot words from showHotWords; this adapter
        // also filters the history as the user types.
        searchWordAdapter = new SearchHistoryAdapter(this);
        searchWordRv.setAdapter(searchWordAdapter);

        //搜索词条列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchWordRv.setLayoutManager(linearLayoutManager);

        searchWordAdapter.setListener(new SearchHistoryAdapter.HistoryActionListener() {
            @Override
            public void onHistoryClick(String keyword) {
                searchEdt.setText(keyword);
                // The clicked text is written to the box first, because doSearch reads its query
                // from searchEdt and not from the argument.
                if (searchEdt.getText().toString().trim().length() > 0) doSearch();
            }

            @Override
            public void onHistoryDelete(SearchHistroyBean s) {
                // Deleting one entry and clearing all entries both go to the presenter, which
                // reports the new list through showSearchHistory or clearSearchHistory.
                mPresenter.deleteHistory(s);
            }

            @Override
            public void onClearAll() {
                mPresenter.clearHistory();
            }
        });
    }


    private void addLayoutListener() {
        // Treats a gap between the screen bottom and the visible frame as the keyboard. For
        // example, with heightPixels 1920 and r.bottom 1100 the gap is 820 and the panel is shown.
        // A gap equal to the navigation bar height is ignored, and a zero gap does nothing.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                searchWordLl.getWindowVisibleDisplayFrame(r);
                int screenHeight = searchWordLl.getContext()
                        .getResources().getDisplayMetrics().heightPixels;
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference != 0) {
                    if (Math.abs(heightDifference) == StatusBarUtils.getNavi_height()) {
                        //has navi bar
                    } else {
                        // The searchWordShown check stops repeated layout passes from restarting
                        // the show animation while the keyboard stays up.
                        if (!searchWordShown) {
                            if (hideAnimator != null && hideAnimator.isRunning())
                                hideAnimator.cancel();
                            createShowAnimator();
                            showAnimator.start();
                        }
                    }
                }
            }
        };
        // The listener is attached to refreshView's tree observer, which is shared by the whole
        // window, so layout changes anywhere in the window fire it.
        refreshView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
    }

    private void createHideAnimator() {
        // With a duration of 0 the panel jumps to alpha 0. Starting from the current alpha lets
        // this handle a panel that is only half faded in.
        hideAnimator = ValueAnimator.ofFloat(searchWordLl.getAlpha(), 0f)
                .setDuration(0);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                searchWordLl.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is cleared at the start of the hide, so the layout listener can show
                // the panel again as soon as hiding begins.
                searchWordShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchEdt.setCursorVisible(false);
                // INVISIBLE keeps the panel's space in the layout; closed() and onKeyDown test for
                // VISIBLE, so both will now finish the activity.
                searchWordLl.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void createShowAnimator() {
        // The duration scales with the alpha left to gain, at 0.0025 per millisecond: from alpha 0
        // it takes 400 ms, from 0.5 it takes 200 ms, and from 1 it takes 0.
        showAnimator = ValueAnimator.ofFloat(searchWordLl.getAlpha(), 1f)
                .setDuration((long) ((1 - searchWordLl.getAlpha()) * 1f / 0.0025f));
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                searchWordLl.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility and the flag are set at the start, so the panel is VISIBLE for the
                // whole fade-in and a second layout pass does not start another show.
                searchEdt.setCursorVisible(true);
                searchEdt.setFocusable(true);
                searchWordShown = true;
                searchWordLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        //底部banner
        abHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner hides its container. While switch 5 is open, the next load is
                // scheduled after getShowSplit() seconds; for example, 30 gives 30000 ms.
                bannerContiner.setVisibility(View.GONE);
                AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
                if (adSwitch != null && !adSwitch.closed()) {
                    handler.removeMessages(MSG_BANNER_REFRESH);
                    handler.sendEmptyMessageDelayed(MSG_BANNER_REFRESH, adSwitch.getShowSplit() * 1000L);
                }
            }
        });


        errorNetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry searches again only when the text is not blank; with an empty box it shows
                // the empty view instead.
                errorNetLl.setVisibility(View.GONE);
                if (searchEdt.getText().toString().trim().length() > 0) {
                    doSearch();
                } else {
                    searchEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        addLayoutListener();

        searchWordDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher below, which hides this icon and filters
                // the history with an empty string.
                searchEdt.setText("");
            }
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search action and a hardware Enter are consumed, even when the box
                // is blank and no search runs; other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (searchEdt.getText().toString().trim().length() > 0) doSearch();
                    return true;
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // History is filtered on the trimmed text, while the delete icon follows the
                // untrimmed length, so a box holding only spaces shows the icon and filters with
                // an empty string.
                searchWordAdapter.filterHistory(searchEdt.getText() == null ? "" : searchEdt.getText().toString().trim());
                if (searchEdt.getText().toString().length() == 0) {
                    searchWordDeleteIv.setVisibility(View.GONE);
                } else {
                    searchWordDeleteIv.setVisibility(View.VISIBLE);
                }
            }
        });

        //跳转视频详情页
        searchResultAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every row is cast to SearchVideoWrapBean; a row whose video bean is null opens
                // nothing.
                SearchVideoWrapBean searchVideoWrapBean = (SearchVideoWrapBean) searchResultAdapter.getItem(position);
                VideoBean videoBean = searchVideoWrapBean.getSearchVideoBean();
                if (videoBean != null) {
                    Intent intent = new Intent(SearchResultActivity.this, VideoDetailsActivity.class);
                    // The detail screen receives only the film id, under the filmId extra.
                    intent.putExtra("filmId", videoBean.getFilmId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking: the onPageStart call here pairs with onPageEnd in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("视频搜索结果页");
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
        if (adSwitch != null && !adSwitch.closed()) {
            // Time since the last onPause(). The next banner refresh is shortened by it and fires
            // at once when diff reaches getShowSplit() seconds.
            long diff = System.currentTimeMillis() - lastPauseTime;

            handler.removeMessages(MSG_BANNER_REFRESH);
            // For example, with getShowSplit() of 30, a 10 s pause gives a delay of 20000 ms and a
            // 40 s pause gives 0.
            handler.sendEmptyMessageDelayed(MSG_BANNER_REFRESH, diff >= adSwitch.getShowSplit() * 1000L ? 0 :(adSwitch.getShowSplit() * 1000L - diff));
        }

    }

    //显示搜索历史
    @Override
    public void showSearchHistory(List<SearchHistroyBean> histroyBeenlist) {
        searchWordAdapter.updateHistory(histroyBeenlist);
    }

    //显示搜索建议
    @Override
    public void showSuggestions(List<String> list) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showVideoResults(List<VideoBean> list, Boolean isLoadMore, int isSameKeyword) {//keyword相同是1不是0
        // The HUD is dismissed for every result, including load-more and refresh, where it may not
        // be showing.
        progressHud.dismiss();

        List<SearchVideoWrapBean> searchVideoWrapBeans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int index;
            // For the launch keyword, index counts the items of this list from 0. An ad row
            // follows the item at index 2 and then the items at indexes 8, 14, 20 and so on, so
            // ten videos get ads after the 3rd and the 9th. The count restarts at 0 for each list
            // passed in, load-more pages included.
            if (isSameKeyword == 1) {
                index = 0;
                for (int i = 0; i < list.size(); i++, index++) {
                    SearchVideoWrapBean beans = new SearchVideoWrapBean(list.get(i));
                    searchVideoWrapBeans.add(beans);

                    //广告项
                    AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
                    if (adSwitch != null && !adSwitch.closed()) {
                        if (index == 2) {
                            SearchVideoWrapBean banner = new SearchVideoWrapBean();
                            banner.setType(1005);
                            AdvertBean adverBean = new AdvertBean(false);
                            adverBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                            banner.setAdvertBean(adverBean);
                            searchVideoWrapBeans.add(banner);
                        }

                        if (index > 2 && index % 6 == 2) {
                            SearchVideoWrapBean bann = new SearchVideoWrapBean();
                            bann.setType(1005);
                            AdvertBean adverBean = new AdvertBean(false);
                            adverBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                            bann.setAdvertBean(adverBean);
                            searchVideoWrapBeans.add(bann);
                        }
                    }
                }
            } else {
                // For other keywords the offset is getResultItemCount(), which is the adapter's
                // getAdPosition(). An ad row follows item i when i + 1 + index is at least 6 and i
                // % 6 + index equals 5. With index 0 that places ads after the 6th, 12th and 18th
                // items; with index 3, after the 3rd, 9th and 15th.
                index = getResultItemCount();

                for (int i = 0; i < list.size(); i++) {
                    SearchVideoWrapBean beans = new SearchVideoWrapBean(list.get(i));
                    searchVideoWrapBeans.add(beans);

                    //广告项
                    AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
                    if (adSwitch != null && !adSwitch.closed()) {
                        if ((i + 1 + index) >= 6 && (i % 6 + index) == 5) {
                            SearchVideoWrapBean bann = new SearchVideoWrapBean();
                            bann.setType(1005);
                            AdvertBean adverBean = new AdvertBean(false);
                            adverBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                            bann.setAdvertBean(adverBean);
                            searchVideoWrapBeans.add(bann);
                        }
                    }
                }
            }
        } else {
            //广告项
            AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
            // Empty result: with ads open and the same keyword, the grid shows just one ad row.
            if (adSwitch != null && !adSwitch.closed()) {
                if (isSameKeyword == 1) {
                    SearchVideoWrapBean banner = new SearchVideoWrapBean();
                    banner.setType(1005);
                    AdvertBean adverBean = new AdvertBean(false);
                    adverBean.setAdvertType(AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform()));
                    banner.setAdvertBean(adverBean);
                    searchVideoWrapBeans.add(banner);
                }
            }
        }

        // A result that is not a load-more replaces the list, so a new search or a refresh drops
        // earlier rows; load more appends. The current keyword is passed along with the rows.
        if (!isLoadMore) {
            searchResultAdapter.replaceData(searchVideoWrapBeans, keyword);
        } else {
            searchResultAdapter.appendData(searchVideoWrapBeans, keyword);
        }

        // Only a non-empty page advances page, so after an empty page the next load-more requests
        // the same number.
        if (list != null && list.size() > 0) page++;
        /*空适配器时显示空白视图*/
        if (searchResultAdapter.getBasicItemCount() == 0) {
            searchEmpty.setVisibility(View.VISIBLE);
        } else {
            searchEmpty.setVisibility(View.GONE);
        }
        updateLoadMoreState(list);

    }

    //热词数组
    @Override
    public void showHotWords(List<SearchHotBean> hotWordsList) {
        searchWordAdapter.setHotList(hotWordsList);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public List<SearchHistroyBean> getSearchHistory() {
        return searchWordAdapter.getHistoryList();
    }

    @Override
    public void clearSearchHistory() {
        // An empty list is pushed to the adapter instead of null, so the adapter always holds a
        // list.
        searchWordAdapter.updateHistory(new ArrayList<SearchHistroyBean>());
    }

    @Override
    public void showError(String errorMsg) {
        // Ends any refresh or load-more and puts the load-more container into its error state,
        // whose retry goes to onRetry. The footer is shown only when rows exist.
        progressHud.dismiss();
        if (refreshing) refreshView.refreshComplete();
        refreshing = false;
        loadingMore = false;
        loaderMoare.loadMoreError(0, null);
        int itemCount = searchResultAdapter.getBasicItemCount();
        if (itemCount <= 0) {
            searchResultAdapter.hideLoadMoreView();
        } else {
            searchResultAdapter.showLoadMoreView();
        }
    }

    @Override
    public void showNetError() {
        progressHud.dismiss();
        if (refreshing) refreshView.refreshComplete();
        refreshing = false;
        loadingMore = false;
        // With no rows, the network error panel replaces the empty view and its button retries the
        // search. With rows, the panel stays hidden and the footer is shown.
        if (searchResultAdapter.getBasicItemCount() == 0) {
            searchEmpty.setVisibility(View.GONE);
            errorNetLl.setVisibility(View.VISIBLE);
        } else {
            errorNetLl.setVisibility(View.GONE);
        }
        int itemCount = searchResultAdapter.getBasicItemCount();
        if (itemCount <= 0) {
            searchResultAdapter.hideLoadMoreView();
        } else {
            searchResultAdapter.showLoadMoreView();
        }
    }

    @Override
    public int getResultItemCount() {
        // Callers see this as an item count, but the value is the adapter's getAdPosition();
        // showVideoResults uses it as the starting offset for ad placement.
        return searchResultAdapter.getAdPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void doSearch() {
        // exitOnBack is cleared, so back afterwards hides the panel instead of leaving the screen.
        exitOnBack = false;
        errorNetLl.setVisibility(View.GONE);
        if (searchEdt != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
            }
        }
        // Hiding is deferred 300 ms after the keyboard-hide request. While the keyboard still
        // shrinks the visible frame, the layout listener would start the show animator again once
        // searchWordShown is false.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (searchWordLl.getVisibility() == View.VISIBLE)
                {
                    if (showAnimator != null && showAnimator.isRunning())
                    {
                        showAnimator.cancel();
                    }
                    createHideAnimator();
                    hideAnimator.start();
                }
            }
        }, 300);

        // Every caller in this class checks for non-blank text first, so the saved history entry
        // and the new keyword are never blank.
        mPresenter.saveHistory(new SearchHistroyBean(searchEdt.getText().toString().trim()));
        progressHud.showLoading();
        page = 1;
        keyword = searchEdt.getText().toString().trim();


        // A new search is never a load-more, so showVideoResults replaces the grid; the flag is 1
        // only when the user searches the launch keyword again.
        mPresenter.searchVideos(keyword, page, false, keyword.equals(initialKeyword) ? 1 : 0);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The pause time feeds the delay computed in onResume. Removing the pending message stops
        // the banner timer while paused.
        lastPauseTime = System.currentTimeMillis();
        handler.removeMessages(MSG_BANNER_REFRESH);
        com.umeng.analytics.MobclickAgent.onPageEnd("视频搜索结果页");

        //隐藏软键盘
        if (searchEdt != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
            }
        }
    }


    /**
     * Clears both request flags, and closes the pull header only when a refresh was in progress.
     * Then it tells the load-more container and the footer whether another page is expected.
     */
    private void updateLoadMoreState(List<VideoBean> list) {
        //loadMore status update
        if (refreshing) {
            refreshing = false;
            loadingMore = false;
            refreshView.refreshComplete();
        } else if (loadingMore) {
            refreshing = false;
            loadingMore = false;
        }
        // The container gets two values: whether the page was empty, and whether more than 6 items
        // came back, which this code treats as a sign that another page exists.
        loaderMoare.loadMoreFinish(list == null || list.isEmpty(), list != null && list.size() > 6);
        /*获取条目数*/
        int itemCount = searchResultAdapter.getBasicItemCount();
        // For example, with 10 rows shown and a page of 5 returned, the footer is hidden and,
        // since there are at least 8 rows, the no-more-data toast appears. A page of 7 keeps the
        // footer.
        if (itemCount <= 0) {
            searchResultAdapter.hideLoadMoreView();
        } else {

            /*空数据显示无更多数据提示*/
            if (list == null || list.isEmpty() || (list != null && list.size() <= 6)) {
                searchResultAdapter.hideLoadMoreView();
                if (itemCount >= 8) {
                    Toast.makeText(this, getString(R.string.no_more_data_tip), Toast.LENGTH_SHORT).show();
                }
            } else {
                searchResultAdapter.showLoadMoreView();
            }
        }
    }


    /*完成头部刷新view*/
    protected void finishHeaderRefresh(final CSRefreshView ptrFrame, int status) {
        // Acts only while ptrFrame reports a pull refresh. Success and failure statuses set the
        // header state, any other status leaves it unchanged, and the header finishes 200 ms
        // later.
        if (ptrFrame.mPullRefreshing) {
            if (status == CSRefreshView.HeaderView.STATE_SUCCESS) {
                ptrFrame.getHeaderView().setState(CSRefreshView.HeaderView.STATE_SUCCESS);
            }
            if (status == CSRefreshView.HeaderView.STATE_FAILED) {
                ptrFrame.getHeaderView().setState(CSRefreshView.HeaderView.STATE_FAILED);
            }
            ptrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrame.onHeaderRefreshFinish();
                }
            }, 200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The progress HUD gets the key first; when it consumes the key, back neither hides the
        // panel nor finishes the activity.
        if (progressHud.onKeyDown(keyCode, event)) {
            return true;
        }
        // Back follows the same branching as closed() and always returns true, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //*****原逻辑back键点击*******
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
            }
            if (searchWordLl.getVisibility() == View.VISIBLE) {
                if (exitOnBack) finish();
                else if (searchWordShown) {
                    if (showAnimator != null && showAnimator.isRunning()) {
                        showAnimator.cancel();
                    }
                    createHideAnimator();
                    hideAnimator.start();
                }
            } else finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //底部banner广告
    private void loadBannerAd() {
        try {
            final AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
            // The banner uses switch 5; a missing or closed switch loads nothing and schedules no
            // further refresh.
            if (adSwitch == null || adSwitch.closed()) return;
            // getPlatforms picks the candidate networks from the switch's ad type id and platform.
            // onPosition receives a position that is compared with AdNetwork ids.
            AdHandler adHandler = AdFactory.loadBanners(AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()), getString(R.string.fb_banner_search_bottom), new ActivityViewProvider(this), new AdFactory.PositionListener() {
                @Override
                public void onPosition(int position) {
                    // The close button is hidden only when the position equals AdNetwork.EXO's id.
                    // The container is shown and the next refresh is scheduled after
                    // getShowSplit() seconds, which keeps the timer running while the activity is
                    // resumed.
                    abHide.setVisibility(position != AdNetwork.EXO.getId() ? View.VISIBLE : View.GONE);
                    bannerContiner.setVisibility(View.VISIBLE);

                    handler.removeMessages(MSG_BANNER_REFRESH);
                    handler.sendEmptyMessageDelayed(MSG_BANNER_REFRESH, adSwitch.getShowSplit() * 1000L);
                }
            });
            if (adHandler != null) {
                adHandler.handle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasAnimBackView() {
        // Only direct children of the window's content frame are checked for anim_back_view;
        // nested views are not searched.
        FrameLayout rootView = (FrameLayout) getWindow().findViewById(android.R.id.content);
        for (int i = 0, count = rootView.getChildCount(); i < count; i++) {
            View view = rootView.getChildAt(i);
            if (view.getId() == R.id.anim_back_view) {
                return true;
            }
        }
        return false;
    }
}
