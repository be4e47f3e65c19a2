/*
 * Shared base for the three download pages. createView builds the list and takes the subclass's
 * adapter, loadTasks asks the presenter, and showTasks replaces every row with the answer. refresh
 * is the one reload path, reached from onResume, onTaskUpdate and RefreshableFragment callers, and
 * it loads nothing while there is no view.
 */
package com.evsatix.player.own.views.impl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vplayme.R;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.fragment.RefreshableFragment;
import com.evsatix.player.own.models.db.entity.DownLoadTaskUpdate;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

/**
 * A page of the download screen: a list of tasks, loaded again on refresh, on every progress
 * update the screen passes on, and when the screen comes back. A row's action restarts its
 * download: the url is found again (LinkPresenter.resolveLink) and the task queued.
 */
abstract class DownloadListFragment<T extends LinkPresenter> extends BaseFragment<T> implements RefreshableFragment {

    private BaseRecyclerAdapter adapter;

    /** The page's rows; their action calls restart. */
    protected abstract BaseRecyclerAdapter createAdapter();

    /** Asks the page's presenter for its tasks, which it hands to showTasks. */
    protected abstract void loadTasks();

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_download);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter exists only from here on; a showTasks call before createView would find it
        // null.
        adapter = createAdapter();
        list.setAdapter(adapter);
        return view;
    }

    protected void restart(DownloadTask task) {
        // Converts the downloader's task into the database entity that resolveLink expects.
        com.evsatix.player.own.models.db.entity.DownloadTask asked = FileUtils.getInstance().getTask(task);
        // The link is resolved again from the task's stored url, passed as a one-element array.
        mPresenter.resolveLink(asked, new String[]{asked.getUrl()});
    }

    /**
     * Also brings the page up to date when the screen comes back, e.g. after tasks were deleted.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void refresh() {
        // getView is null before createView and after the view is gone, so no load starts at those
        // times.
        if (getView() != null) {
            loadTasks();
        }
    }

    @Override
    public void onTaskUpdate(com.evsatix.player.own.models.db.entity.DownloadTask task, DownLoadTaskUpdate update) {
        // Any update reloads the whole list rather than changing one row.
        refresh();
    }

    public void showTasks(List<DownloadTask> tasks) {
        adapter.replaceAll(tasks);
    }
}
