/*
 * Shows the videos of one folder. The BaseActivity hooks set it up in order: the injector supplies
 * the presenter, the intent supplies the folder, then views and listeners are built. onResume asks
 * the presenter to load the folder, and results come back through the FolderManageView callbacks,
 * which refill the adapter and toggle the empty label. The long-press menu either starts
 * MoveActivity or deletes through the presenter, and deleting reloads the list.
 */
package com.evsatix.player.player.views.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.PlayListDetailPresenter;
import com.evsatix.player.player.presenter.impl.PlayListDetailPresenterImpl;
import com.evsatix.player.player.views.FolderManageView;
import com.evsatix.player.player.views.adapter.PlayFolderAdapter;
import com.evsatix.player.widget.modialog.MoProgressHUD;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The videos of one user folder (extra "extra_play_folder"). A tap plays the video; its menu shows
 * the details, moves it (to another folder or out, in MoveActivity) or deletes it. The list is
 * reloaded whenever the screen comes back.
 */
public class PlayListDetailActivity extends BaseActivity<PlayListDetailPresenter> implements FolderManageView {

    /**
     * Set by activityComponent.inject; also stored as mPresenter so the base class and this screen
     * share one instance.
     */
    @Inject
    PlayListDetailPresenterImpl presenter;

    private PlayFolder folder;
    private TextView emptyView;
    private PlayFolderAdapter adapter;
    private MoProgressHUD progressHud;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_playlist_detail);
    }

    @Override
    protected void initInjector() {
        // Injection must run before the assignment, or mPresenter would be set to null.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present: initViews, onResume and the menu all read folder without a
        // null check.
        folder = getIntent().getParcelableExtra("extra_play_folder");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_folder_name)).setText(folder.getName());
        emptyView = (TextView) findViewById(R.id.tv_folder_empty);
        RecyclerView videoList = (RecyclerView) findViewById(R.id.rv_folder_videos);
        // PlayFolderAdapter is given this activity, and its listener is set in initListeners, so
        // clicks before then are not handled here.
        adapter = new PlayFolderAdapter(this);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(adapter);
        progressHud = new MoProgressHUD(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setVideoListener(new PlayFolderAdapter.VideoClickListener() {
            @Override
            public void onItemResult(Boolean a) {
            }

            @Override
            public void onItemClick(PlayFolder item) {
                Intent intent = new Intent(PlayListDetailActivity.this, PlayerMainActivity.class);
                // The tapped item is passed whole to the player screen, wrapped in a PlayBean.
                intent.putExtra("extar_video", new PlayBean(10112, item));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(PlayFolder item, int position, int x, int y, int height, int width) {
                // The tap coordinates and row size are passed on so the menu can be placed at the
                // pressed row.
                showVideoMenu(item, x, y, height, width);
            }
        });
    }

    private void showVideoMenu(final PlayFolder item, int x, int y, int height, int width) {
        // The menu always acts on the item's first video, so an item with an empty video list
        // throws here.
        final String path = item.getVideoList().get(0).getPath();
        // The listener position decides what each one handles: the first shows details for path,
        // the next non-null one moves the item, the last asks to delete; the null slots get no
        // handler.
        progressHud.showLocalMore(1001, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressHud.showVideoDetil(path);
                    }
                }, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is dismissed before leaving so it is not still open when the
                        // screen comes back.
                        progressHud.dismiss();
                        Intent intent = new Intent(PlayListDetailActivity.this, MoveActivity.class);
                        ArrayList<PlayFolder> moved = new ArrayList<>();
                        moved.add(item);
                        // The item goes as a one-element list, and the current folder's id as a
                        // string, because those are the extra types MoveActivity is given here.
                        intent.putParcelableArrayListExtra(MoveActivity.EXTRA_DATA, moved);
                        intent.putExtra(MoveActivity.EXTRA_PARENT_ID, String.valueOf(folder.getId()));
                        startActivity(intent);
                    }
                }, null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation first; the cancel button only closes the dialog.
                        progressHud.showTwoButton(getString(R.string.playlist_fragment_delete), getString(R.string.cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        progressHud.dismiss();
                                    }
                                }, getString(R.string.ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<PlayFolder> deleted = new ArrayList<>();
                                        deleted.add(item);
                                        // Only the presenter deletes; the list is reloaded when it
                                        // calls showRemovedFolders.
                                        mPresenter.deleteVideos(deleted);
                                    }
                                });
                    }
                }, x, y, height, width);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what makes a move done in MoveActivity show here on return.
        mPresenter.loadVideos(folder);
    }

    @Override
    public void showFolderList(List<PlayFolder> videos) {
        adapter.setFolders(videos);
        // A null or empty result shows the empty label and hides it otherwise; the adapter is
        // given the list as is.
        emptyView.setVisibility(videos == null || videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * No-op, since moves from here finish in MoveActivity and the list is reloaded in onResume.
     */
    @Override
    public void showMovedFolders(List<PlayFolder> movedFolders) {
    }

    @Override
    public void showRemovedFolders(List<PlayFolder> removedFolders) {
        // Deleting does not update the list directly, so it is reloaded from the presenter.
        mPresenter.loadVideos(folder);
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void selectAll() {
    }

    @Override
    public PlayFolder getSelectedFolder() {
        // The presenter gets the folder that was opened, not a row the user picked.
        return folder;
    }

    @Override
    public void dismissDialog() {
        progressHud.dismiss();
    }

    @Override
    public void showFolderDetail(PlayFolder playFolder) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu sees key events first, so Back closes it before the screen.
        return progressHud.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
