/*
 * Download page listing every task with DownloadingAdapter, the same row type as the unfinished
 * page; its tasks are loaded by DownloadAllPresenter, and its rows restart through the shared
 * restart in DownloadListFragment.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.own.presenter.impl.DownloadAllPresenter;
import com.evsatix.player.own.views.DownloadAllView;
import com.evsatix.player.own.views.adapters.DownloadingAdapter;

import java.util.ArrayList;

/**
 * A page of every download, finished or not (rows as on the downloading page).
 */
public class DownLoadAllFragment extends DownloadListFragment<DownloadAllPresenter> implements DownloadAllView {

    /** Set by DownLoadAllFragment_MembersInjector. */
    DownloadAllPresenter presenter;

    @Override
    protected void inject() {
        // The injector writes presenter, which is then copied to mPresenter; swapping these two
        // lines would leave mPresenter null.
        injector.injectDownLoadAllFragment(this);
        mPresenter = presenter;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Starts empty and is filled later through showTasks.
        DownloadingAdapter adapter = new DownloadingAdapter(getContext(), new ArrayList<DownloadTask>());
        adapter.setListener(new DownloadingAdapter.DownloadingItemListener() {
            @Override
            public void onItemAction(DownloadTask task, BaseViewHolder holder) {
                // The holder is not needed; any row action restarts the task.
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
