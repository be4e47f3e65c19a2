/*
 * Lets the user pick downloads from a list and delete them after a confirmation. Picks are held as
 * task ids in a set, so they do not depend on row positions. The adapter reads that set when
 * binding each check box, and every change to the set is followed by a redraw and
 * updateDeleteButton. The presenter fills the list through showTasks and reports the deletion
 * through onTasksDeleted.
 */
package com.evsatix.player.own.views.impl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenter;
import com.evsatix.player.own.views.IDownLoadDeleteTaskView;
import com.evsatix.player.own.views.adapters.DownloadedAdapter;
import com.evsatix.player.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Lists every download; the tapped ones are picked, and after a confirmation they are deleted
 * with their files. Started for a result by the download screen, which then refreshes its page.
 */
public class DownLoadDeleteTaskActivity extends BaseActivity<DownLoadDeleteTaskPresenter> implements IDownLoadDeleteTaskView {

    /**
     * Set during initInjector and then copied into mPresenter, which the rest of the screen uses.
     */
    @Inject
    DownLoadDeleteTaskPresenter presenter;

    /** Ids of the picked tasks. */
    private final Set<Integer> selectedIds = new HashSet<>();
    /**
     * Created in initViews with null data, and showTasks fills it later.
     */
    private BaseRecyclerAdapter<DownloadTask> adapter;
    private Button btnDelete;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_delete_task);
    }

    @Override
    protected void initInjector() {
        // Injection must come first, because presenter is null until this call returns.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    @Override
    protected void initViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_download);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<DownloadTask>(this, R.layout.view_download_delete_item, null) {
            @Override
            protected void convert(int itemType, BaseViewHolder holder, DownloadTask task) {
                holder.setText(R.id.tv_file_name, task.getFileName());
                // The size is left blank when the task's total is zero or negative.
                holder.setText(R.id.tv_size, task.getTotalBytes() > 0 ? DownloadedAdapter.formatSize(task.getTotalBytes(), false) : "");
                ((CheckBox) holder.getView(R.id.cb_selected)).setChecked(selectedIds.contains(task.getId()));
            }
        };
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The int id is boxed, so this is Set.remove, which returns false when the id was
                // not picked. The id is then added instead, which toggles it.
                int id = adapter.getItem(position).getId();
                if (!selectedIds.remove(id)) {
                    selectedIds.add(id);
                }
                // Only this row is redrawn, which updates its check box.
                adapter.notifyItemChanged(position);
                updateDeleteButton();
            }
        });
        list.setAdapter(adapter);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        updateDeleteButton();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picks every task, or none when all are picked already.
        findViewById(R.id.tv_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 tasks all picked, the set is emptied; with 2 of 3 picked, it
                // ends up holding all 3. With no tasks, 0 equals 0 and the set stays empty.
                boolean all = selectedIds.size() == adapter.getItemCount();
                selectedIds.clear();
                if (!all) {
                    for (DownloadTask task : adapter.getDatas()) {
                        selectedIds.add(task.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                updateDeleteButton();
            }
        });
        // btnDelete must already be set by initViews, or this line throws.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.loadTasks();
    }

    private void updateDeleteButton() {
        // The string resource takes the pick count as its format argument. The button is disabled
        // when nothing is picked, so confirmDelete never runs with an empty set.
        btnDelete.setText(String.format(getString(R.string.download_delete), selectedIds.size()));
        btnDelete.setEnabled(!selectedIds.isEmpty());
    }

    private void confirmDelete() {
        final ConfirmDialog dialog = ConfirmDialog.newInstance(this);
        dialog.setTile(getString(R.string.download_delete_title));
        dialog.setMessage(getString(R.string.download_delete_confirm));
        dialog.setConfirmDialogListner(new ConfirmDialog.ConfirmDialogListner() {
            @Override
            public void confirm() {
                dialog.dismiss();
                // Picked tasks are collected in list order from the current data, so only ids that
                // are still listed are deleted.
                List<DownloadTask> picked = new ArrayList<>();
                for (DownloadTask task : adapter.getDatas()) {
                    if (selectedIds.contains(task.getId())) {
                        picked.add(task);
                    }
                }
                // The screen stays open until the presenter calls onTasksDeleted.
                mPresenter.deleteTasks(picked);
            }

            @Override
            public void cancle() {
            }
        });
        dialog.show(getSupportFragmentManager(), "confirm_delete");
    }

    @Override
    public void showTasks(List<DownloadTask> tasks) {
        // Picks are cleared because the new list may no longer hold the old ids.
        selectedIds.clear();
        adapter.replaceAll(tasks);
        updateDeleteButton();
    }

    @Override
    public void onTasksDeleted() {
        // The result is set before finish so that it reaches the calling screen.
        setResult(RESULT_OK);
        finish();
    }
}
