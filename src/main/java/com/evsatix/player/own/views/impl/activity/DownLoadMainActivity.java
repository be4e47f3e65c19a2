/*
 * Runs the download manager screen: a ViewPager of download fragments under a tab strip, a header
 * showing the active-download count and speed, a storage bar, and a bottom banner ad. The injected
 * presenter loads counts, storage and state in onResume and answers through the DownLoadView
 * callbacks. Receivers registered in onResume and unregistered in onPause are paired, so they are
 * active only while the screen is resumed. Progress broadcasts go to every download fragment and,
 * throttled, to the header. Media mount changes trigger a delayed storage reload. The banner
 * reschedules itself on adHandler at the interval set by ad switch 5.
 */
package com.evsatix.player.own.views.impl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vplayme.R;
import com.evsatix.downloader.core.DownloadStatus;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.ActivityViewProvider;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.common.AppConstants.PlayerEngine;
import com.evsatix.player.fragment.KeyHandlingFragment;
import com.evsatix.player.fragment.RefreshableFragment;
import com.evsatix.player.own.models.db.entity.DownloadTask;
import com.evsatix.player.own.models.db.entity.DownLoadTaskUpdate;
import com.evsatix.player.own.presenter.DownLoadPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenter;
import com.evsatix.player.own.views.DownLoadView;
import com.evsatix.player.own.views.adapters.DownLoadPagerAdapter;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment;
import com.evsatix.player.utils.SizeFormatter;
import com.evsatix.player.utils.SpeedFormatter;
import com.evsatix.player.widget.CPagerSlidingTabStrip;
import com.evsatix.player.widget.MProgressBar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 下载管理页面
 */
public class DownLoadMainActivity extends BaseActivity<DownLoadPresenter> implements DownLoadView {
    /**
     * This field gets the presenter from the injector. initInjector() copies it into mPresenter,
     * which every other presenter call here uses.
     */
    @Inject
    DownLoadMainPresenter presenter;

    private static final int AD_REFRESH_WHAT = 1001;
    private static final String tag = "DownLoadMainActivity";
    private static final int PROGRESS_TIMEOUT_MS = 5000;

    @OnClick(R.id.iv_return)
    void closed() {
        finish();
    }

    @BindView(R.id.tabs)
    CPagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private DownLoadPagerAdapter adapter;
    @BindView(R.id.tv_download_num)
    TextView downloadingNum;
    @BindView(R.id.tv_download_speed)
    TextView downloadSpeed;
    @BindView(R.id.tv_useed)
    TextView tvSDUsed;
    @BindView(R.id.tv_total)
    TextView tvSDTotal;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.mpb_inter)
    MProgressBar sdCardMprogressBar;

    // Banner Ad
    @BindView(R.id.banner_layout_id)
    FrameLayout bannerContainer;
    @BindView(R.id.banner_hide)
    ImageView abHide;
    /**
     * Set in onPause. onResume uses it so the time spent paused counts toward the next banner
     * refresh.
     */
    private long lastPauseTime;                 // 暂停的时间

    private static final int FALLBACK_REQUEST_CODE = 10014;

    /**
     * Time of the last throttled header update. Only PROGRESS-state broadcasts move it forward.
     */
    private long lastProgressTime = 0;
    private long progressIntervalMs = 200; // 进度更新间隔（毫秒）
    private PlayerEngine adPlatform = PlayerEngine.FACEBOOK;
    /**
     * 任务进度广播接收者
     */
    BroadcastReceiver taskProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(tag, "receiveBroadCast");
            try{
            if ("HTTP_UPDATE_PROGRESS".equals(intent.getAction())) {
                DownloadTask downloadTask = (DownloadTask) intent.getSerializableExtra("data");
               
                // 更新Fragment视图
                notifyFragmentsTaskUpdate(viewPager, adapter, downloadTask, null);
                
                // 更新Activity视图（时间节流）
                long currentTime = System.currentTimeMillis();
                long timeSinceLastFragmentUpdate = currentTime - lastProgressTime;
                
                // 状态为3时应用时间节流
                if(downloadTask.getState() == DownloadStatus.PROGRESS) {
                    if(timeSinceLastFragmentUpdate >= progressIntervalMs) {
                        updateTaskViews(downloadTask);
                        lastProgressTime = currentTime;
                    }
                } else {
                    // 其他状态立即更新
                    updateTaskViews(downloadTask);
                }

                         // A finished or paused task changes the per-tab counts and the disk
                         // usage, so both are reloaded.
                         if (downloadTask.getState() == DownloadStatus.COMPLETED ||
                      downloadTask.getState() == DownloadStatus.PAUSED) {
                        mPresenter.loadTaskCounts();
                        mPresenter.loadStorageInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

   /**
    * Message 1000 comes only from mediaReceiver. No earlier message is removed, so several media
    * events within a second each lead to a separate storage reload.
    */
   Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    refreshStorage();
                    break;
            }
        }
    };

    /**
     * SD卡广播接收者
     */
    BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The one-second delay lets the new mount state settle before storage is read again.
            handler.sendEmptyMessageDelayed(1000, 1000);
        }
    };
    @Override
    protected void onDestroy() {
      
        super.onDestroy();
    }
    // ==================== 横幅广告刷新 ====================
    private ActivityHandler adHandler = new ActivityHandler(this) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case AD_REFRESH_WHAT:
                    showBannerAd();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finds the visible page's fragment through the adapter's tag lookup. A null or
        // non-KeyHandlingFragment result leaves the key to the activity.
        Fragment currentFrament = findCurrentFragment(viewPager, adapter);
        boolean isCurrentFragmentHandle = false;
        if (currentFrament instanceof KeyHandlingFragment) {
            KeyHandlingFragment keyHandlingFragment = (KeyHandlingFragment) currentFrament;
            isCurrentFragmentHandle = keyHandlingFragment.handleKeyDown();
        }
        if (isCurrentFragmentHandle) {
            // When the fragment consumes the key, super is skipped, so the activity's default
            // handling (such as finishing on back) does not run, and the key counts as handled.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 动态注册广播接收者
     */
    private void registerReceivers() {
        // The two filters are registered separately because the media actions need a data scheme
        // and the progress actions have none.
        IntentFilter mediaFilter = new IntentFilter();
        IntentFilter progressFilter = new IntentFilter();
        progressFilter.addAction("BT_UPDATE_PROGRESS");        // BT进度广播
        progressFilter.addAction("HTTP_UPDATE_PROGRESS");      // 进度广播
        registerReceiver(taskProgressReceiver, progressFilter);

        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media intents carry a file URI. A filter without a data scheme would only match intents
        // that have no data, so these actions would never arrive.
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaFilter);
    }

    private void refreshStorage() {
        mPresenter.loadStorageInfo();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_main);
    }

    @Override
    protected void initInjector() {
        // The presenter is assigned only here, so presenter calls in onResume and in the receivers
        // depend on this having run first.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initListeners() {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownLoadMainActivity.this, DownLoadDeleteTaskActivity.class);
                // The request code 2000 is checked in onActivityResult to refresh the list after
                // tasks are deleted.
                startActivityForResult(intent, 2000);
            }
        });

        abHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the banner hides it only for now. If switch 5 is still open, the next
                // showBannerAd is queued getShowSplit() seconds later.
                bannerContainer.setVisibility(View.GONE);
                AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
                if (adSwitch != null && !adSwitch.closed()) {
                    adHandler.removeMessages(AD_REFRESH_WHAT);
                    adHandler.sendEmptyMessageDelayed(AD_REFRESH_WHAT, adSwitch.getShowSplit() * 1000L);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The refresh runs for any result code, so the list reloads even if the delete screen was
        // cancelled.
        if (requestCode == 2000) refreshCurrentFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new DownLoadPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        viewPager.setAdapter(adapter);
        // ViewPager treats a limit below 1 as 1, so neighbouring pages stay created. This is why
        // fragments other than the visible one can receive task updates.
        viewPager.setOffscreenPageLimit(0);
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("下载管理");
        // The "notice" extra chooses the starting tab by index. The same intent is kept, so every
        // later resume jumps back to that tab.
        if (getIntent().hasExtra("notice")) {
            int whichTab = getIntent().getIntExtra("notice", 0);
            viewPager.setCurrentItem(whichTab);
        }
        mPresenter.loadTaskCounts();
        mPresenter.loadStorageInfo();
        mPresenter.loadDownloadState();
        // 广播注册
        registerReceivers();
        refreshCurrentFragment();

        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
        if (adSwitch != null && !adSwitch.closed()) {
            // The remaining wait is the interval minus the time since the last pause. With a 30 s
            // interval, a pause 10 s ago gives a 20 s delay and a pause 40 s ago gives 0. On the
            // first resume lastPauseTime is 0, so the banner loads right away.
            long sincePause = System.currentTimeMillis() - lastPauseTime;
            adHandler.removeMessages(AD_REFRESH_WHAT);
            adHandler.sendEmptyMessageDelayed(AD_REFRESH_WHAT, sincePause >= adSwitch.getShowSplit() * 1000L ? 0 : adSwitch.getShowSplit() * 1000L - sincePause);
        }
    }



    @Override
    protected void release() {
        super.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止广告刷新
        lastPauseTime = System.currentTimeMillis();
        // No banner refresh is left pending while the screen is hidden. onResume works out the
        // remaining delay from lastPauseTime.
        adHandler.removeMessages(AD_REFRESH_WHAT);

        com.umeng.analytics.MobclickAgent.onPageEnd("下载管理");
        // 广播销毁
        unregisterReceiver(taskProgressReceiver);
        unregisterReceiver(mediaReceiver);

    }

    // 刷新
    public void refreshCurrentFragment() {
        // The cast throws if the current page's fragment is not a RefreshableFragment. A null
        // result, from a failed lookup or a page not yet created, is skipped.
        RefreshableFragment currentFrament = (RefreshableFragment) findCurrentFragment(viewPager, adapter);
        if (currentFrament != null) {
            currentFrament.refresh();
        }
    }

    // 直接通知Fragment更新数据源
    private void notifyFragmentsTaskUpdate(ViewPager which, FragmentPagerAdapter adapter, 
                                          DownloadTask downloadTask, DownLoadTaskUpdate taskUpdate) {
        try{
            // 获取Fragment管理器和方法
            Method m = adapter.getClass().getSuperclass().getDeclaredMethod("makeFragmentName", int.class, long.class);
            // FragmentPagerAdapter keeps its FragmentManager in a private field. Reading it needs
            // the adapter's direct superclass to be FragmentPagerAdapter; otherwise the lookup
            // throws and the catch below skips the whole update.
            Field field = adapter.getClass().getSuperclass().getDeclaredField("mFragmentManager");
            field.setAccessible(true);
            FragmentManager fm = (FragmentManager) field.get(adapter);
            
            // 遍历所有Fragment，找出需要更新的Fragment
            for(Fragment fragment : fm.getFragments()) {
         if (fragment instanceof DownLoadAllFragment || 
                fragment instanceof DownLoadingFragment ||
                fragment instanceof com.evsatix.player.own.views.impl.fragment.DownLoadedFragment) {
                
                RefreshableFragment refreshableFragment = (RefreshableFragment) fragment;
                
                refreshableFragment.onTaskUpdate(downloadTask, taskUpdate);
            }
        }
        }catch(Exception e) {
            // Any reflection or fragment failure is only logged, so one bad update does not stop
            // later broadcasts.
            e.printStackTrace();
        }
    }


    /**
     * 更新TABViews状态
     */
    private void updateTaskViews(DownloadTask task) {
        String taskNumDetail = "";
        String downloadSpd = "";
        // With no active downloads, the speed slot shows the empty-task text instead of a speed.
        // The count line is formatted the same way in both branches.
        if (task.getDownloadingCount() == 0) {
            downloadSpd = getString(R.string.download__task_empty);
            taskNumDetail = String.format(getString(R.string.download_task_num), task.getDownloadingCount());
        } else {
            taskNumDetail = String.format(getString(R.string.download_task_num), task.getDownloadingCount());
            // For example, a speed that SpeedFormatter renders as "1.2 MB" is shown as "1.2 MB/S".
            downloadSpd = SpeedFormatter.format(task.getSpeed()) + "/S";
        }
        downloadSpeed.setText(downloadSpd);
        downloadingNum.setText(taskNumDetail);
    }

    /**
     * 查找当前Fragment
     */
    private Fragment findCurrentFragment(ViewPager which, FragmentPagerAdapter adapter) {
        Fragment fragment = null;
        try {
            Method m = adapter.getClass().getSuperclass().getDeclaredMethod("makeFragmentName", int.class, long.class);
            Field field = adapter.getClass().getSuperclass().getDeclaredField("mFragmentManager");
            field.setAccessible(true);
            FragmentManager manager = (FragmentManager) field.get(adapter);
            m.setAccessible(true);
            // makeFragmentName is static, so it is invoked with a null receiver. It rebuilds the
            // tag FragmentPagerAdapter gave the page from the pager id and the current position.
            // This finds the fragment only while the adapter's item id equals the position.
            fragment = manager.findFragmentByTag((String) m.invoke(null, which.getId(), (long) which.getCurrentItem()));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Any reflection failure is logged and leaves the result null. Callers must handle a null
        // fragment.
        return fragment;
    }

    @Override
    public void updateTabTitles(int downloading, int downloadfinish, int taskNum) {
        // The titles are built in tab order: downloading first, then downloaded. For example,
        // downloading=3 and downloadfinish=5 give the downloading label followed by "(3)" and the
        // downloaded label followed by "(5)".
        List<String> pagerTitleList = new ArrayList<>();
        String downloadingTitle = getString(R.string.downloading) + "(" + downloading + ")";
        String downloadedTitle = getString(R.string.downloaded) + "(" + downloadfinish + ")";
        pagerTitleList.add(downloadingTitle);
        pagerTitleList.add(downloadedTitle);

        adapter.setTitles(pagerTitleList);
        // The tab strip rebuilds its tabs so that the adapter's new titles appear.
        pagerSlidingTabStrip.notifyDataSetChanged();

    }


    @Override
    public void updateStorage(long usedSize, long remainSize) {
        String usedStr = SizeFormatter.formatSize(usedSize) + " " + getString(R.string.setting_storage_used);
        tvSDUsed.setText(usedStr);
        String remainStr = SizeFormatter.formatSize(remainSize) + " " + getString(R.string.setting_storage_left);
        tvSDTotal.setText(remainStr);


        // The bar's maximum is used plus remaining. For example, 2 GB used and 6 GB remaining give
        // a maximum of 8 GB and a progress of 2 GB. When both are 0 the bar is left unchanged,
        // since the text updates above have already run.
        long maxSize = usedSize + remainSize;
        if (maxSize > 0) {
            sdCardMprogressBar.setMaxProgress(maxSize);
            sdCardMprogressBar.setDurProgress(usedSize);
        }
    }

    @Override
    public void updateTask(DownloadTask task) {
        //显示当前任务
        updateTaskViews(task);
    }


    private void showBannerAd() {
        try {
            AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
            if (adSwitch == null || adSwitch.closed())
                return;
            // The platform list for switch 5 goes to AdFactory, which reports the network that
            // served the banner through onPosition.
            AdHandler banner = AdFactory.loadBanners(
                    AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()),
                    getString(R.string.fb_banner_download_bottom),
                    new ActivityViewProvider(this),
                    new AdFactory.PositionListener() {
                        @Override
                        public void onPosition(int adNetworkId) {
                            // Each filled banner schedules the next refresh, so the banner keeps
                            // reloading every getShowSplit() seconds while the screen is resumed.
                            // The close icon is hidden for the EXO network.
                            abHide.setVisibility(adNetworkId == AdNetwork.EXO.getId() ? View.GONE : View.VISIBLE);
                            bannerContainer.setVisibility(View.VISIBLE);
                            adHandler.removeMessages(AD_REFRESH_WHAT);
                            adHandler.sendEmptyMessageDelayed(AD_REFRESH_WHAT, adSwitch.getShowSplit() * 1000L);
                        }
                    });
            if (banner != null)
                banner.handle();
        } catch (Exception e) {
            // An ad failure is only logged. No refresh is scheduled on failure, so the cycle stops
            // until onResume or the close icon starts it again.
            e.printStackTrace();
        }
    }

    private boolean hasAnimBackView() {
        Window window = getWindow();
        // Only the direct children of the window's content frame are checked. A view with id
        // anim_back_view nested deeper is not found.
        FrameLayout parent = (FrameLayout) window.findViewById(android.R.id.content);
        int childCount = parent.getChildCount();
        boolean has = false;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view.getId() == R.id.anim_back_view) {
                has = true;
                break;
            }
        }
        return has;
    }
}
