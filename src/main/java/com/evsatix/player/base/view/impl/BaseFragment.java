/*
 * The presenter is attached whenever a view is created and detached only in onDestroy. onLazyLoad
 * runs once per created view, because the flags reset in onDestroyView and a view rebuilt later
 * loads again. Visibility can arrive before or after the view, so both onActivityCreated and
 * setUserVisibleHint try the load.
 */
package com.evsatix.player.base.view.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.di.component.DaggerFragmentComponent;
import com.evsatix.player.di.component.FragmentComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the fragment component and injection in onCreate; the view from
 * createView, bound, the presenter attached, then views, data and listeners; onLazyLoad once the
 * view exists and the fragment is visible.
 */
public abstract class BaseFragment<T extends PresenterContract> extends Fragment {

    protected FragmentComponent injector;

    /** Set by the subclass in inject. */
    protected T mPresenter;

    private Unbinder unbinder;

    /**
     * Set at the end of onCreateView, after views, data and listeners are ready, so onLazyLoad
     * never sees half-built views.
     */
    private boolean viewCreated;

    private boolean lazyLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector = DaggerFragmentComponent.create();
        inject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(savedInstanceState, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        initViews();
        initData();
        initListeners();
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryOnLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryOnLazyLoad();
    }

    private void tryOnLazyLoad() {
        // Example: a pager marks page 2 visible before its view exists, so viewCreated is false
        // and nothing happens. onActivityCreated then finds all three conditions true and loads
        // once.
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later visibility change cannot load into a view that is gone.
        viewCreated = false;
        lazyLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Detached here rather than in onDestroyView, so the presenter stays attached between the
        // destruction of the view and that of the fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected void inject() {
    }

    protected abstract View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container);

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void onLazyLoad() {
    }

    /** Back press offered by the host screen; true when the fragment consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    public void setTitle(String title) {
    }
}
