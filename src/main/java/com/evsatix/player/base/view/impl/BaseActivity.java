/*
 * Every created screen joins a static list and leaves it in onDestroy, so refreshAll and
 * finishAllActivities can reach all open screens. Subclasses override only the hooks they need.
 * The order fixed in onCreate means views exist before data and listeners, and the presenter is
 * attached before any load. onDestroy then runs release, presenter detach and unbind in that
 * order.
 */
package com.evsatix.player.base.view.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.di.component.ActivityComponent;
import com.evsatix.player.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate runs the steps in this order: skip check, content view,
 * view binding, activity component, injection (the presenter is set there), presenter attach,
 * intent/state, views, data, listeners, load. Every step is a hook with an empty default.
 */
public abstract class BaseActivity<T extends PresenterContract> extends FragmentActivity implements View.OnClickListener {

    /** Live activities, oldest first, for refreshAll and finishAllActivities. */
    private static final List<BaseActivity> activities = new ArrayList<>();

    protected ActivityComponent activityComponent;

    /** Set by the subclass in initInjector. */
    protected T mPresenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added even when the screen finishes at once below, so the removal in onDestroy always
        // has an entry to remove.
        activities.add(this);
        // A skipped screen stops here with nothing bound or injected, so mPresenter and unbinder
        // stay null; onDestroy checks for both.
        if (shouldSkipSplash()) {
            finishPage();
            return;
        }
        // Must come before initLayout, so the fullscreen flag is set before the content view.
        if (shouldHideStatusBar()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initLayout();
        unbinder = ButterKnife.bind(this);
        activityComponent = AppComponent.create();
        initInjector();
        // Without an injected presenter nothing is attached, and onDestroy detaches nothing.
        if (mPresenter != null) {
            bindViews();
        }
        // The bundle is null on a first start and holds saved state after recreation, for example
        // after refreshAll.
        initData(savedInstanceState);
        initViews();
        refreshState();
        resetPages();
        initData();
        initListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Removed first, so refreshAll and finishAllActivities no longer reach a screen that is
        // being destroyed.
        activities.remove(this);
        release();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Recreates every open screen, e.g. after the app's language changed. */
    public static void refreshAll() {
        // Loops over a copy so that screens leaving the list during the loop cannot break the
        // iteration.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.recreate();
        }
    }

    public static void finishAllActivities() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    protected Boolean shouldSkipSplash() {
        return false;
    }

    protected void finishPage() {
        finish();
    }

    public Boolean shouldHideStatusBar() {
        return false;
    }

    public boolean shouldShowAds() {
        return true;
    }

    public boolean supportsSwipeBack() {
        return true;
    }

    /** Lets the content draw under a translucent status bar. */
    protected void setImmerseEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initLayout() {
    }

    protected void initInjector() {
    }

    /** Attaches the injected presenter to this screen. */
    protected void bindViews() {
        // A screen that is not a BaseView keeps its presenter unattached.
        if (this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void refreshState() {
    }

    protected void resetPages() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected void release() {
    }

    @Override
    public void onClick(View v) {
    }
}
