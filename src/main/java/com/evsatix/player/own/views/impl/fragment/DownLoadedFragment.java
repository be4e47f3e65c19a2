/*
 * Download page of finished tasks. Its DownloadedAdapter rows restart their task through
 * DownloadListFragment.restart, and their contents come from DownloadPresenter.loadTasks.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.own.presenter.impl.DownloadPresenter;
import com.evsatix.player.own.views.UserInfoView;
import com.evsatix.player.own.views.adapters.DownloadedAdapter;

import java.util.ArrayList;

/**
 * The "downloaded" page: the finished downloads.
 */
public class DownLoadedFragment extends DownloadListFragment<DownloadPresenter> implements UserInfoView {

    /** Set by DownLoadedFragment_MembersInjector. */
    DownloadPresenter presenter;

    @Override
    protected void inject() {
        // This fills presenter first, and mPresenter is only set from it afterwards, so these
        // lines must keep their order.
        injector.injectDownLoadedFragment(this);
        mPresenter = presenter;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The list begins empty and is replaced as a whole each time showTasks runs.
        DownloadedAdapter adapter = new DownloadedAdapter(getContext(), new ArrayList<DownloadTask>());
        adapter.setListener(new DownloadedAdapter.DownloadedItemListener() {
            @Override
            public void onItemAction(DownloadTask task, BaseViewHolder holder) {
                restart(task);
            }
        });
        return adapter;
    }

    @Override
    protected void loadTasks() {
        // Called from refresh, which skips it until the view exists.
        mPresenter.loadTasks();
    }
}
