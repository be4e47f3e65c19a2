/*
 * Holds back a subclass's loadData until the fragment has both a created view and user visibility,
 * whichever of the two comes last. onCreateView, setUserVisibleHint and onHiddenChanged update the
 * flags. Each of them ends in tryLazyLoad, except when the fragment becomes invisible, which only
 * calls onFragmentInvisible.
 */
package com.evsatix.player.player.views.impl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseFragment;

/**
 * Calls {@link #loadData()} once the view has been created and the fragment is visible.
 */
public abstract class LazyLoadFragment<H extends PresenterContract> extends BaseFragment<H> {

    protected boolean isLazyLoadEnabled = true;

    private boolean isViewCreated;

    private boolean isVisibleToUser;

    public String title;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The switch is reset on every view creation, so disabling it earlier does not carry over
        // to a new view.
        isLazyLoadEnabled = true;
        isViewCreated = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // For example, a pager calls setUserVisibleHint(true) before the view exists. The flag is
        // stored, but tryLazyLoad does nothing until onCreateView sets isViewCreated and tries
        // again.
        if (this.getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onFragmentVisible();
        } else {
            this.isVisibleToUser = false;
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            onFragmentVisible();
        } else {
            isVisibleToUser = false;
            onFragmentInvisible();
        }
    }

    protected void onFragmentVisible() {
        tryLazyLoad();
    }

    protected void onFragmentInvisible() {

    }

    protected abstract void loadData();

    protected void tryLazyLoad() {
        // isViewCreated is never cleared, so loadData runs again each time the fragment becomes
        // visible while its view exists.
        if (isViewCreated && isVisibleToUser && isLazyLoadEnabled) {
            loadData();
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
