/*
 * Download page of unfinished tasks, shown with DownloadingAdapter and filled from
 * DownloadingPresenter.loadTasks. Its row action restarts the task through
 * DownloadListFragment.restart.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.own.presenter.impl.DownloadingPresenter;
import com.evsatix.player.own.views.DownloadView;
import com.evsatix.player.own.views.adapters.DownloadingAdapter;

import java.util.ArrayList;

/**
 * The "downloading" page: the unfinished downloads.
 */
public class DownLoadingFragment extends DownloadListFragment<DownloadingPresenter> implements DownloadView {

    /** Set by DownLoadingFragment_MembersInjector. */
    DownloadingPresenter presenter;

    @Override
    protected void inject() {
        // This must come before the copy below, since mPresenter is taken from the presenter field
        // this call fills.
        injector.injectDownLoadingFragment(this);
        mPresenter = presenter;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Empty at first; showTasks swaps in the whole task list.
        DownloadingAdapter adapter = new DownloadingAdapter(getContext(), new ArrayList<DownloadTask>());
        adapter.setListener(new DownloadingAdapter.DownloadingItemListener() {
            @Override
            public void onItemAction(DownloadTask task, BaseViewHolder holder) {
                // The row's holder is ignored; only the task is passed on.
                restart(task);
            }
        });
        return adapter;
    }

    @Override
    protected void loadTasks() {
        mPresenter.loadTasks();
    }
}
