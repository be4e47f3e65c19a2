/*
 * Shows a paged list of 3D videos with pull-to-refresh, load-more and an error view, and opens a
 * detail popup when an item is tapped. onLazyLoad asks the presenter for page 1, and refresh,
 * load-more, retry and the error button all call the same loadSearchResults. The presenter answers
 * through showSearchResults or showSearchError. The shared page counter and the mRefreshing and
 * loadingMore flags tie these together: a callback sets a flag, and updateLoadState or
 * showSearchError clears it and stops the matching spinner. The list header and load-more footer
 * are added or hidden depending on whether the adapter holds any items.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.bean.SearchVideoDownloadBean;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.own.models.db.entity.DownloadTask;
import com.evsatix.player.player.presenter.TdVideoPresenter;
import com.evsatix.player.player.presenter.SearchPresenter;
import com.evsatix.player.player.views.SearchResultView;
import com.evsatix.player.player.views.adapter.SearchVideoAdapter;
import com.evsatix.player.utils.FileUtils;
import com.evsatix.player.utils.NetworkUtils;
import com.evsatix.player.utils.PrefUtils;
import com.evsatix.player.utils.DurationFormatter;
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
import com.evsatix.player.widget.refreshview.CSRefreshView;

import java.util.List;

import javax.inject.Inject;

public class TdVideoFragment extends BaseFragment<TdVideoPresenter> implements SearchResultView {


    @BindView(R.id.td_data_rv)
    RecyclerView tdDataRv;
    @BindView(R.id.error_3d_ll)
    LinearLayout error3dLl;
    @BindView(R.id.error_3d_btn)
    Button error3dBtn;
    @BindView(R.id.refresh)
    RefreshClassicFrameLayout refreshView;
    @BindView(R.id.loader_more)
    LoadMoreRecyclerViewContainer loaderMoare;
    private SearchVideoAdapter adapter;
    private MoPlayDetailHUD playDetailHud;
    private MoProgressHUD progressHud;
    /**
     * Both of these must be set for startDownload to do anything; it returns early while either is
     * null.
     */
    private SearchVideoDownloadBean downloadBean;
    private SearchVideoBean searchVideoBean;

    @Inject
    SearchPresenter presenter;
    /**
     * Set while a pull-to-refresh request is out, so the next result or error knows to call
     * refreshComplete.
     */
    protected boolean mRefreshing;
    /**
     * Set while a load-more or retry request is out; updateLoadState or showSearchError clears it
     * again.
     */
    protected boolean loadingMore;
    /**
     * Compared in onRequestPermissionsResult to pick out the permission answer that leads to
     * startDownload.
     */
    private int permissionRequestCode = 0X01;
    /**
     * Next page to request; it is reset to 1 for a fresh load and advanced only by
     * showSearchResults after a non-first load that returned items.
     */
    private int page = 1;
    /**
     * Kept so the same header view can be removed and re-added as the list empties and fills.
     */
    private View headerView;


    public static TdVideoFragment newInstance() {
        return new TdVideoFragment();
    }

    @Override
    protected void inject() {
        //子类重写
        injector.injectTdVideoFragment(this);
        // This must run after injector.injectTdVideoFragment(this), because presenter is still null before that.
        // Base-class calls go through mPresenter.
        mPresenter = presenter;
    }

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_td, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        playDetailHud = new MoPlayDetailHUD(getContext());
        progressHud = new MoProgressHUD(getContext());
        adapter = new SearchVideoAdapter(null);
        tdDataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        tdDataRv.setAdapter(adapter);
        // With no item animator, replacing the whole list on page 1 does not animate each row.
        tdDataRv.setItemAnimator(null);
        // The header needs the adapter set above, and initRefresh also uses the adapter when it
        // hides the load-more footer.
        initHeaderView();
        initRefresh();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_tdfragment_head, tdDataRv, false);
        adapter.addHeaderView(headerView);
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

        final MaterialHeader mTdheader = new MaterialHeader(getContext());
        // The header's progress colors come from the google_colors array resource, and its padding
        // is converted from dp so it scales with screen density.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        //加载数组，设置属性
        mTdheader.setColorSchemeColors(colors);
        mTdheader.setLayoutParams(new RefreshFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTdheader.setPadding(0, DensityUtils.dp2px(15.0f), 0, DensityUtils.dp2px(10.0f));
        refreshView.setHeaderView(mTdheader);
        // The header is both shown as the refresh header and registered as a UI handler, so it
        // follows the pull and refresh states.
        refreshView.addPtrUIHandler(mTdheader);
        // 添加下拉刷新监听
        refreshView.setPtrHandler(new RefreshRecyclerHandler() {

            @Override
            public void onRefreshBegin(RefreshFrameLayout frame) {
                // A pull restarts from page 1 and sets the refresh flag so the answer ends the
                // spinner. Passing false marks this as a non-first load, so updateLoadState runs
                // on the result.
                page = 1;
                mRefreshing = true;
                mPresenter.loadSearchResults(page, false);
            }
        });

        // 添加上啦加载更多
        loaderMoare.setLoadMoreHandler(new LoadMoreRecyleViewHandler() {
            @Override
            public void onLoadMore(LoadMoreRecylerViewContainerInterf container) {
                // Load-more requests the current value of page, which showSearchResults moves
                // forward after each non-first load that returned items.
                loadingMore = true;
                mPresenter.loadSearchResults(page, false);
            }
        });

        loaderMoare.setOnErrorloadRetryListener(new OnErrorloadRetryListener() {
            @Override
            public void onRetry(View view) {
                // Retrying after a failed load-more asks for the same page again, because
                // showSearchError leaves page unchanged.
                loadingMore = true;
                mPresenter.loadSearchResults(page, false);
            }
        });

        // The first load comes from onLazyLoad; the load-more footer stays hidden until results
        // decide whether it is shown.
        adapter.hideLoadMoreView();
    }

    @Override
    public boolean onBackPressed() {
        Boolean consumed = false;
        // The detail popup gets the first chance at back. The progress popup is tried only if the
        // detail popup did not consume it, and false is returned when neither does.
        if (playDetailHud.isShowing() && playDetailHud.getCanBack()) {
            consumed = playDetailHud.onPressBack();
        }

        if (consumed)
            return consumed;

        if (progressHud.isShowing() && progressHud.getCanBack()) {
            consumed = progressHud.onPressBack();
        }

        return consumed;

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        error3dBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error button restarts from page 1 with isFirstload false, so updateLoadState
                // runs even though no refresh flag is set.
                page = 1;
                mPresenter.loadSearchResults(page, false);
            }
        });
        adapter.setListener(new SearchVideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position, SearchVideoBean item) {
                // Opens the detail popup for the tapped item's file id, then fills its title and
                // duration fields directly from the list item.
                playDetailHud.show(item.getFileId(), 3, SearchVideoBean.LOCATION_3D, new MoPlayDetailHUD.OnSearchListener() {
                    @Override
                    public void enterPlay(VideoDetailBean detail) {
                    }

                    @Override
                    public void enterDownload() {
                    }

                    @Override
                    public void enterShare() {
                    }

                    @Override
                    public void searchDetailSuccess(VideoDetailBean detail) {

                    }
                });
                playDetailHud.getFilenameTv().setText(item.getFileName());
                // The duration is in seconds; the formatter takes milliseconds (as the list row's).
                playDetailHud.getDuringTv().setText(DurationFormatter.format(1000l * item.getDuration()));

            }
        });

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The popup's broadcast registration made here is undone in onDestroy.
        playDetailHud.registBroadcast();
        page = 1;
        // Passing true marks the first load, so showSearchResults neither advances page nor calls
        // updateLoadState for it.
        mPresenter.loadSearchResults(page, true);
    }

    /**
     * Ends whichever request was out and sets the header and footer from the returned page.
     * loadMoreFinish is told whether the page was empty and whether more may follow. An empty
     * adapter drops the header and footer. A non-empty adapter keeps the header and shows the
     * footer only if this page had items. For example, an empty page with 10 items already listed
     * hides the footer and shows the no-more-data toast, while the same page with 4 items listed
     * hides it silently.
     */
    private void updateLoadState(List<SearchVideoBean> content) {
        if (mRefreshing) {
            mRefreshing = false;
            refreshView.refreshComplete();
        } else if (loadingMore) {
            loadingMore = false; // 取消正在加载更多中的标志
        }

        loaderMoare.loadMoreFinish(content == null || content.isEmpty(),
                content != null && content.size() > 0);
        if (adapter.getBasicItemCount() <= 0) {
            if (adapter.getHeaderSize() > 0) {
                adapter.removeHeaderView(headerView);
            }
            adapter.hideLoadMoreView();
        } else {
            if (adapter.getHeaderSize() <= 0) {
                adapter.addHeaderView(headerView);
            }
            if (content != null && !content.isEmpty() && (content != null && content.size() > 0)) {
                adapter.showLoadMoreView();
            } else {
                adapter.hideLoadMoreView();
                if (adapter.getBasicItemCount() > 6)
                    Toast.makeText(getContext(),
                            getString(R.string.no_more_data_tip),
                            Toast.LENGTH_SHORT).show();
            }
        }
        // Both flags are cleared again here unconditionally, which also covers a result that
        // arrived with neither flag set.
        mRefreshing = false;
        loadingMore = false; // 取消正在加载更多中的标志
    }

    /**
     * Acts only while the given view is pull-refreshing. It sets the header to success or failed
     * for the matching status, leaves the header as it is for any other status, and finishes the
     * header refresh after a 200 ms delay.
     */
    protected void handleRefreshState(final CSRefreshView refreshView,
                                      int status) {

        // 刷新结束时更新头部状态
        if (refreshView.mPullRefreshing) {
            if (status == CSRefreshView.HeaderView.STATE_SUCCESS) {
                refreshView.getHeaderView().setState(CSRefreshView.HeaderView.STATE_SUCCESS);
            }

            if (status == CSRefreshView.HeaderView.STATE_FAILED) {
                refreshView.getHeaderView().setState(CSRefreshView.HeaderView.STATE_FAILED);
            }

            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.onHeaderRefreshFinish();
                }
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in onResume and onPause, so the analytics page time
        // covers only the period between them.
        MobclickAgent.onPageStart("3D专区");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("3D专区");
    }

    @Override
    public void showSearchResults(List<SearchVideoBean> results, Boolean isFirstload) {
        // The error view is hidden on any result, even an empty or null one.
        error3dLl.setVisibility(View.INVISIBLE);
        if (results != null) {
            int itemNum = results.size();
            // Page 1 replaces the whole list and scrolls to the top, while any later page is
            // appended.
            if (page == 1) {
                adapter.replaceAll(results);
                if (adapter.getBasicItemCount() > 0)
                    tdDataRv.scrollToPosition(0);
            } else
                adapter.addAll(results);
            // page moves on only when the load returned items and was not the first load; for
            // example, a load-more that returns 20 items while page is 2 leaves page at 3.
            if (itemNum <= 0 || isFirstload)
                ;
            else
                ++page;

        }

        // The first load skips updateLoadState, so neither the flags nor the footer change for it.
        if (!isFirstload)
            updateLoadState(results);

    }


    @Override
    public void showSearchError(String e) {
        // The header and footer are rearranged here only when a refresh or load-more was out; an
        // error on the first load skips this step.
        if (mRefreshing || loadingMore) {
            if (adapter.getBasicItemCount() <= 0) {
                if (adapter.getHeaderSize() > 0) {
                    adapter.removeHeaderView(headerView);
                }
                adapter.hideLoadMoreView();
            } else {
                if (adapter.getHeaderSize() <= 0) {
                    adapter.addHeaderView(headerView);
                }
                adapter.showLoadMoreView();
            }
        }
        // The failed refresh or load-more ends here as a result would end it.
        if (mRefreshing) {
            refreshView.refreshComplete();
        }
        mRefreshing = false;
        loadingMore = false;
        // Puts the footer container into its error state, and its retry listener from initRefresh
        // asks for the same page again.
        loaderMoare.loadMoreError(0, null);
        // With no items, the error layout covers the empty list, and its button reloads page 1.
        if (adapter.getBasicItemCount() == 0)
            error3dLl.setVisibility(View.VISIBLE);

        // Final footer visibility depends only on whether any items are listed, whatever the flags
        // were.
        if (adapter.getBasicItemCount() <= 0) {
            adapter.hideLoadMoreView();
        } else
            adapter.showLoadMoreView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playDetailHud.unregistBroadcast();
    }

    /**
     * Queues a download of downloadBean for searchVideoBean. It does nothing if either one is
     * missing or if the target file is already downloaded.
     */
    private void startDownload() {
        if (downloadBean == null || searchVideoBean == null)
            return;
        if (FileUtils.isDownloaded(downloadBean.getDestFileId(), true)) {// 已下载了
            return;
        }
        // The wifi-only preference defaults to true, so on a mobile network the user must confirm
        // first; in every other case the task is queued at once.
        final boolean showDialog = PrefUtils.getBoolean(getContext(),
                "config", "only_download_by_wifi", true);

        if (showDialog
                && NetworkUtils.getNetworkType(getContext()) == NetworkUtils.NetworkType.NET_MOBILE) {

            // A new popup replaces the shared progressHud, so onBackPressed sees this confirmation
            // dialog.
            progressHud = new MoProgressHUD(getContext());
            progressHud.showTwoButton(getString(R.string.download__task_continue_bymobile),
                    getString(R.string.download__task_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressHud.dismiss();
                        }
                    },
                    getString(R.string.download__task_continue),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This builds the task the same way as the direct path below, but only
                            // runs once the user confirms.
                            DownloadTask task = new DownloadTask();
                            task.setUrl(downloadBean.getUrl());
                            task.setFileName(downloadBean.getDestFileName());
                            task.setFileSize(downloadBean.getFileSize());
                            task.setDestFileId(downloadBean.getDestFileId());
                            task.setFileId(searchVideoBean.getFileId());
                            task.setImgUrl(searchVideoBean.getImgUrl());
                            FileUtils.getInstance().addTask(task, 0);
                            mPresenter.reportDownload(searchVideoBean.getFileId());
                            progressHud.dismiss();
                        }
                    }
            );

            return;
        }

        DownloadTask task = new DownloadTask();
        task.setUrl(downloadBean.getUrl());
        task.setFileName(downloadBean.getDestFileName());
        task.setFileSize(downloadBean.getFileSize());
        task.setDestFileId(downloadBean.getDestFileId());
        task.setFileId(searchVideoBean.getFileId());
        task.setImgUrl(searchVideoBean.getImgUrl());
        FileUtils.getInstance().addTask(task, 0);
        // The download is reported to the presenter right after the task is queued.
        mPresenter.reportDownload(searchVideoBean.getFileId());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The download starts only when the first result is granted and the write-storage
            // permission is actually held; any other answer shows the no-permission toast.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && FileUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getContext())) {
                startDownload();
            } else {
                Toast.makeText(getContext(), getString(R.string.no_write_premission), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
