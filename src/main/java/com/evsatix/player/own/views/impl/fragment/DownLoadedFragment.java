package com.evsatix.player.own.views.impl.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.fragment.RefreshableFragment;
import com.evsatix.player.own.models.db.entity.DownLoadTaskUpdate;
import com.evsatix.player.own.presenter.impl.DownloadPresenter;
import com.evsatix.player.own.views.UserInfoView;
import com.evsatix.player.own.views.adapters.DownloadedAdapter;
import com.evsatix.player.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "downloaded" page: the finished downloads. The list is loaded again on refresh and on every
 * progress update the screen passes on. A row's action restarts its download: the url is found
 * again (LinkPresenter.resolveLink) and the task queued.
 */
public class DownLoadedFragment extends BaseFragment<DownloadPresenter> implements UserInfoView, RefreshableFragment {

    /** Set by DownLoadedFragment_MembersInjector. */
    DownloadPresenter presenter;

    private DownloadedAdapter adapter;

    @Override
    protected void inject() {
        injector.injectDownLoadedFragment(this);
        mPresenter = presenter;
    }

    @Override
    protected View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_download_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_download);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadedAdapter(getContext(), new ArrayList<DownloadTask>());
        adapter.setListener(new DownloadedAdapter.DownloadedItemListener() {
            @Override
            public void onItemAction(DownloadTask task, BaseViewHolder holder) {
                com.evsatix.player.own.models.db.entity.DownloadTask asked = FileUtils.getInstance().getTask(task);
                mPresenter.resolveLink(asked, new String[]{asked.getUrl()});
            }
        });
        list.setAdapter(adapter);
        return view;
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
        if (getView() != null) {
            mPresenter.loadTasks();
        }
    }

    @Override
    public void onTaskUpdate(com.evsatix.player.own.models.db.entity.DownloadTask task, DownLoadTaskUpdate update) {
        refresh();
    }

    @Override
    public void showTasks(List<DownloadTask> tasks) {
        adapter.replaceAll(tasks);
    }
}
