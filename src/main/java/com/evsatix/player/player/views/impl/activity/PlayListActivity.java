/*
 * Shows the user's play folders and videos in a list, lets them create, rename, move, hide and
 * delete entries, and shows a timed banner ad. On each resume it checks write permission and
 * either shows the empty view or runs scanStorage, which asks the media scanner to rescan storage
 * and then has the presenter reload folders. Results come back through the PlayFolderEditView
 * methods such as showFolders and updateFolderAt, which update the adapter. Update broadcasts are
 * received only between onResume and onPause and trigger the same reload. Banner display is driven
 * by delayed messages on the handler, timed from lastPauseTime and the ad switch's interval.
 */
package com.evsatix.player.player.views.impl.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.ActivityViewProvider;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdNetwork;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.common.ActivityHandler;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.player.presenter.PlayListPresenter;
import com.evsatix.player.player.models.data.PermissionPrefs;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.PlayListPresenterImpl;
import com.evsatix.player.player.views.PlayFolderEditView;
import com.evsatix.player.player.views.adapter.PlayFolderAdapter;
import com.evsatix.player.utils.PermissionUtils;
import com.evsatix.player.widget.dialog.PlayFolderDialog;
import com.evsatix.player.widget.modialog.MoProgressHUD;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

/**
 * The presenter is injected into playListPresenter and then copied into mPresenter by
 * initInjector.
 */
public class PlayListActivity extends BaseActivity<PlayListPresenter> implements PlayFolderEditView {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_videolist_empty)
    LinearLayout llVideolistEmpty;
    @BindView(R.id.to_scan_btn)
    Button toSearchBtn;
    @BindView(R.id.create_folder_ll)
    LinearLayout createFolderLl;
    @BindView(R.id.play_list_rcv)
    RecyclerView playListRcy;
    /**
     * Registered in onResume and unregistered in onPause, so each register is balanced by exactly
     * one unregister.
     */
    private BroadcastReceiver updateReceiver;
    private MoProgressHUD progressHud;
    private PlayFolderDialog folderDialog;

    @BindView(R.id.banner_layout_id)
    FrameLayout bannerContainer;
    @BindView(R.id.banner_hide)
    ImageView abHide;
    /**
     * Message code for the handler. The 1001 passed to folderDialog is a separate value and has no
     * link to it.
     */
    private final static int MSG_SHOW_BANNER = 1001;
    /**
     * Each MSG_SHOW_BANNER message attempts a banner load. A successful load posts the next one,
     * so banners repeat while the activity stays resumed.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_BANNER:
                    loadBannerAd();
                    break;
            }
        }
    };
    /**
     * Zero until the first pause, so on the first resume the elapsed time is the whole epoch and
     * the banner is scheduled with no delay.
     */
    private long lastPauseTime;

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        // mPresenter can only be assigned after inject() has filled playListPresenter. Reversing
        // these lines leaves it null.
        mPresenter = playListPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here but registered only while resumed. An update broadcast triggers a rescan
        // through reloadFolders, which does nothing without write permission.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadFolders();
            }
        };
    }

    @Override
    public void onResume() {
        // The page start is paired with the page end call in onPause, using the same page name
        // string.
        com.umeng.analytics.MobclickAgent.onPageStart("播放列表首页");
        super.onResume();

        // Without write permission only the empty view is shown, and no scan or folder load is
        // attempted.
        if (!PermissionUtils.hasPermission(PlayListActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            llVideolistEmpty.setVisibility(View.VISIBLE);
        } else {
            scanStorage();
        }

        // A fresh filter is built on each resume. It matches two update actions, and either one
        // makes the receiver call reloadFolders.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HTTP_UPDATE_COMPLETED");
        intentFilter.addAction("share_update_completed");
        registerReceiver(updateReceiver, intentFilter);

        // Switch 5 controls this screen's banner. A missing or closed switch means no banner is
        // scheduled.
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
        if (adSwitch != null && !adSwitch.closed()) {
            // Show the banner once the configured interval (in seconds) has passed since the last pause
            long elapsedMillis = System.currentTimeMillis() - lastPauseTime;
            long splitMillis = adSwitch.getShowSplit() * 1000L;
            // Example: an interval of 30 s gives 30000 ms. If the pause was 10000 ms ago the
            // banner is due in 20000 ms, and after 40000 ms it is due at once. Pending messages
            // are cleared first so only one is ever queued.
            handler.removeMessages(MSG_SHOW_BANNER);
            handler.sendEmptyMessageDelayed(MSG_SHOW_BANNER,
                    elapsedMillis >= splitMillis ? 0
                            : splitMillis - elapsedMillis);
        }
    }

    @Override
    public void onPause() {
        // Recorded before pausing so the next onResume can work out how much of the banner
        // interval has already passed.
        lastPauseTime = System.currentTimeMillis();
        // Stops a queued banner load from firing while the activity is not visible.
        handler.removeMessages(MSG_SHOW_BANNER);
        com.umeng.analytics.MobclickAgent.onPageEnd("播放列表首页");
        super.onPause();

        unregisterReceiver(updateReceiver);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initListeners uses folderDialog and adapter, so it relies on initViews having run first.
        progressHud = new MoProgressHUD(this);
        folderDialog = PlayFolderDialog.newInstance();
        initRecyclerView();
    }

    private PlayFolderAdapter adapter;

    private void initRecyclerView() {
        adapter = new PlayFolderAdapter(this);
        playListRcy.setLayoutManager(new LinearLayoutManager(this));
        playListRcy.setAdapter(adapter);
    }

    /**
     * Request code 17 ties this request to the handler in onRequestPermissionsResult. Below API 23
     * no runtime request is made and the scan runs directly.
     */
    private void checkStoragePermission() {
        if (!PermissionUtils.hasPermission(PlayListActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 17);
            llVideolistEmpty.setVisibility(View.VISIBLE);
            // Records that write permission has been asked for. The flag is only ever set to true
            // here.
            if (PermissionPrefs.getWriteSdPermission() != true) {
                PermissionPrefs.setWriteSdPermission(true);
            }
        } else {
            scanStorage();
        }
    }

    /**
     * Any scanner failure is caught and printed, and the presenter still loads folders afterwards,
     * so the list refreshes even when the broadcasts fail.
     */
    private void scanStorage() {
        try {
            notifyMediaScanner(Environment.getExternalStorageDirectory().getAbsolutePath());
            List<String> extPaths = getExternalSdCards();
            // Only the first listed mount point is scanned.
            if (extPaths != null && extPaths.size() > 0) {
                notifyMediaScanner(extPaths.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.loadFolders(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_playlist);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showDeleteDialog() {

    }

    @Override
    public void showRenameDialog() {

    }

    @Override
    public void onSelectionChanged() {

    }

    @Inject
    PlayListPresenterImpl playListPresenter;


    @Override
    public void updateVideo(PlayFolder video) {
        // Both this method and updateFolderAt hand the change straight to the adapter, which owns
        // the list contents.
        adapter.updateFolder(video);
    }

    @Override
    public void dismissFolderDialog() {
        // Guards against a dialog that is null or already closed. dismissRenameDialog uses the
        // same check on the same dialog.
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showDeletedFolders(List<PlayFolder> folders) {

    }

    @Override
    public void updateFolderAt(int position, PlayFolder playFolder) {
        adapter.replaceFolder(position, playFolder);
    }

    @Override
    public void showRepeatError() {
        Toast.makeText(this,
                getString(R.string.playfolder_repeat), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissRenameDialog() {
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The close button hides the banner and schedules the next one a full interval later, not
        // timed from the last pause.
        abHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerContainer.setVisibility(View.GONE);
                AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
                if (adSwitch != null && !adSwitch.closed()) {
                    handler.removeMessages(MSG_SHOW_BANNER);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_BANNER, adSwitch.getShowSplit() * 1000L);
                }
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        createFolderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1001 opens the dialog in create mode (see the listener below). Position 0 is not
                // used for creating, and the name is cleared so earlier text is not shown again.
                folderDialog.show(1001, 0, getSupportFragmentManager());
                folderDialog.setName("");
            }
        });
        toSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();
            }
        });
        // One listener serves both modes of the shared dialog: actionType 1001 creates a folder
        // and any other value renames the adapter item at position.
        folderDialog.setNewFolderListener(new PlayFolderDialog.NewFolderListener() {
            @Override
            public void opeart(EditText EditText, int actionType, int position,
                    String name) {
                // An empty or blank input shows a toast and returns before hideKeyboard, so the
                // dialog and keyboard stay open for another try.
                if (TextUtils.isEmpty(EditText.getText().toString().trim())) {
                    Toast.makeText(PlayListActivity.this,
                            getText(R.string.playfolder_none), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (actionType == 1001) {
                    mPresenter.createFolder(name);
                } else {
                    PlayFolder folder = adapter.getFolder(position);
                    if (folder != null) {
                        // Renaming to the current name only closes the dialog and makes no
                        // presenter call.
                        if (name.equals(folder.getName())) {
                            dismissFolderDialog();
                        } else {
                            mPresenter.renameFolder(name, position, folder);
                        }
                    }
                }
                hideKeyboard(EditText);
            }

            @Override
            public void onCancel(EditText mInputEdit) {
                hideKeyboard(mInputEdit);
            }
        });

        initFolderCallbacks();
    }

    /**
     * Sets the adapter's folder and video callbacks. Long presses open progressHud's option menu,
     * whose click handlers run the chosen action.
     */
    private void initFolderCallbacks() {
        adapter.setFolderListener(new PlayFolderAdapter.FolderClickListener() {
            @Override
            public void onFolderResult(Boolean a) {
            }

            @Override
            public void onFolderClick(PlayFolder item) {
                // The clicked folder travels to the detail screen as the "extra_play_folder"
                // extra.
                Intent intent = new Intent(AppContext.getContext(), PlayListDetailActivity.class);
                intent.putExtra("extra_play_folder", item);
                startActivity(intent);
            }

            @Override
            public void onFolderLongClick(final PlayFolder folder, final int position) {
                // The menu type depends on whether the item is a folder. Folder rows pass true,
                // null for the first four actions, then rename and delete handlers.
                progressHud.showLocalMore(
                        folder.getType() == PlayFolder.TYPE_FOLDER ? 1002 : 1001,
                        true,
                        null, null, null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressHud.dismiss();
                                folderDialog.show(1002, position,
                                        getSupportFragmentManager());
                                // For a folder the dialog is filled with its name. Otherwise it is
                                // filled with the first video's base name, e.g. "clip.mp4" gives
                                // "clip". This needs at least one video in the list.
                                folderDialog.setName(folder.getType() == PlayFolder.TYPE_FOLDER
                                        ? folder.getName()
                                        : FilenameUtils.getBaseName(folder.getVideoList().get(0).getFileName()));
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                                                // Deleting needs write permission. Without it a
                                                // toast is shown and the confirm dialog stays open.
                                                if (PermissionUtils.hasPermission(PlayListActivity.this,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    List<PlayFolder> newDeleteFolder = new ArrayList<>();
                                                    newDeleteFolder.add(folder);
                                                    mPresenter.deleteFolders(newDeleteFolder);
                                                    progressHud.dismiss();
                                                } else {
                                                    Toast.makeText(PlayListActivity.this,
                                                            getText(R.string.no_write_premission), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        });
            }
        });

        // Handles single-video rows: a tap plays the item and a long press offers details, move,
        // private, rename and delete.
        adapter.setVideoListener(new PlayFolderAdapter.VideoClickListener() {
            @Override
            public void onItemResult(Boolean a) {
            }

            @Override
            public void onItemClick(PlayFolder item) {
                Intent intent = new Intent(AppContext.getContext(), PlayerMainActivity.class);
                // The item is wrapped in a PlayBean and passed to the player under the
                // "extar_video" key, which the player must read with the same spelling.
                intent.putExtra("extar_video", new PlayBean(10112, item));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(final PlayFolder playFolder, final int position, int x, int y,
                    int rawX, int rawY) {
                // The flag is true only when the first video's path contains the primary external
                // storage path. This requires a non-empty video list.
                progressHud.showLocalMore(
                        playFolder.getType() == PlayFolder.TYPE_FOLDER ? 1002 : 1001,
                        playFolder.getVideoList().get(0).getPath()
                                .contains(Environment.getExternalStorageDirectory()
                                        .getAbsolutePath()),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows detail for the first video's path and leaves the menu
                                // open.
                                progressHud.showVideoDetil(playFolder.getVideoList().get(0).getPath());
                            }
                        }, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressHud.dismiss();
                                // The move screen receives a one-item list under "extra_data".
                                Intent intent = new Intent(PlayListActivity.this,
                                        MoveActivity.class);
                                ArrayList<PlayFolder> selectFolder = new ArrayList<>();
                                selectFolder.add(playFolder);
                                intent.putParcelableArrayListExtra("extra_data", selectFolder);
                                startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no secret set, the user is sent to the private-space setup
                                // screen instead of moving the video. Once a secret exists, the
                                // move also needs write permission.
                                if (StringUtils.isEmpty(
                                        (Object) ((PlayerApplication) getApplication()).getSecret())) {
                                    progressHud.dismiss();
                                    Intent intent = new Intent(PlayListActivity.this,
                                            PrivateScopeSettingActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (PermissionUtils.hasPermission(PlayListActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        progressHud.dismiss();
                                        List<PlayFolder> newDeleteFolder = new ArrayList<>();
                                        newDeleteFolder.add(playFolder);
                                        mPresenter.moveToPrivate(newDeleteFolder);
                                    } else {
                                        Toast.makeText(PlayListActivity.this,
                                                getText(R.string.no_write_premission), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressHud.dismiss();
                                folderDialog.show(1002, position,
                                        getSupportFragmentManager());
                                folderDialog.setName(playFolder.getType() == PlayFolder.TYPE_FOLDER
                                        ? playFolder.getName()
                                        : FilenameUtils
                                                .getBaseName(playFolder.getVideoList().get(0).getFileName()));
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                                                if (PermissionUtils.hasPermission(PlayListActivity.this,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    List<PlayFolder> newDeleteFolder = new ArrayList<>();
                                                    newDeleteFolder.add(playFolder);
                                                    mPresenter.deleteFolders(newDeleteFolder);
                                                    progressHud.dismiss();
                                                } else {
                                                    Toast.makeText(PlayListActivity.this,
                                                            getText(R.string.no_write_premission), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        }, x, y, rawX, rawY);
            }
        });
    }

    // Collects mount points of external SD cards listed by the "mount" command
    public List<String> getExternalSdCards() {
        // Returns an empty list when nothing matches or the command fails, so callers only need a
        // size check.
        List<String> lst = new ArrayList<>();
        try {
            Process process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedreader = new BufferedReader(isr);

            String line = "";
            while ((line = bufferedreader.readLine()) != null) {
                // Only lines containing "extSdCard" count. The second space-separated field is the
                // mount point, e.g. "dev /mnt/extSdCard vfat ..." gives "/mnt/extSdCard". It is
                // kept only if it is an existing directory.
                if (line.contains("extSdCard")) {
                    String[] parts = line.split(" ");
                    String folder = parts[1];

                    if (new File(folder).isDirectory()) {
                        lst.add(folder);
                    }
                }
            }
            // Closing the reader happens only on the normal path, after every line has been read.
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * The broadcast targets the parent of the given path, not the path itself, e.g.
     * "/storage/emulated/0" gives "/storage/emulated".
     */
    private void notifyMediaScanner(String fileName) {
        File file = new File(fileName);

        String parentFile = file.getParent();

        if (Build.VERSION.SDK_INT >= 19) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(parentFile));
            scanIntent.setData(contentUri);
            AppContext.getContext().sendBroadcast(scanIntent);
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + parentFile));
            AppContext.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void reloadFolders() {
        if (PermissionUtils.hasPermission(PlayListActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            scanStorage();
        }
    }

    @Override
    public void showFolders(List<PlayFolder> mAllVideos) {
        // The adapter always receives the list, and then the empty view follows it: hidden for one
        // or more folders, shown for null or an empty list.
        adapter.setFolders(mAllVideos);
        if (mAllVideos != null && mAllVideos.size() > 0) {
            llVideolistEmpty.setVisibility(View.GONE);
        } else {
            llVideolistEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard(EditText EditText) {
        // RESULT_UNCHANGED_SHOWN is passed as the flags argument of hideSoftInputFromWindow.
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(EditText.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // The scan runs only when the first result is granted and a fresh permission check agrees.
        if (requestCode == 17) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (PermissionUtils.hasPermission(PlayListActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )) {
                scanStorage();
            } else {
                // When a rationale should be shown the denial is retryable, so a toast is enough.
                // Otherwise requests are blocked, so a dialog offers the app's settings page
                // instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, getText(R.string.no_write_premission),
                            Toast.LENGTH_SHORT).show();
                } else {
                    progressHud.showTwoButton(getString(R.string.no_write_premission),
                            getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressHud.dismiss();
                                }
                            }, getString(R.string.settings),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openAppSettings();
                                    progressHud.dismiss();
                                }
                            });
                }
            }
        }

        // The superclass is called for every request code, including 17 after it has been handled
        // here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start as its own task. Any failure to start
     * it is printed and ignored.
     */
    private void openAppSettings() {
        try {
            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and later use the app-details settings action with a package: URI. The older
            // branch opens the installed-app screen by class name.
            if (Build.VERSION.SDK_INT >= 9) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri mPackageUri = Uri.fromParts("package", getPackageName(), null);
                mIntent.setData(mPackageUri);
            } else if (Build.VERSION.SDK_INT <= 8) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // progressHud gets the key first. When it consumes the key (for example, back closing a
        // menu) the activity does not handle it.
        Boolean handleProgress = progressHud.onKeyDown(keyCode, event);
        return handleProgress ? handleProgress
                : super.onKeyDown(keyCode, event);
    }

    private boolean hasAnimBackView() {
        // Only direct children of the content frame are checked for the anim_back_view id, not
        // deeper descendants.
        FrameLayout contentview = (FrameLayout) getWindow().findViewById(android.R.id.content);
        int childCount = contentview.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = contentview.getChildAt(i);
            if (v.getId() == R.id.anim_back_view) {
                return true;
            }
        }
        return false;
    }

    private void loadBannerAd() {
        try {
            // The switch is checked again because the message may run long after it was posted and
            // the switch may have closed since.
            final AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(5);
            if (adSwitch == null || adSwitch.closed()) {
                return;
            }

            AdHandler adHandler = AdFactory.loadBanners(
                    AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(),
                            adSwitch.getAdPlatform()),
                    getString(R.string.fb_banner_play_bottom), new ActivityViewProvider(this),
                    new AdFactory.PositionListener() {
                        @Override
                        public void onPosition(int position) {
                            // The close button is hidden when the banner comes from the EXO
                            // network. For any other network it is shown, and the container is
                            // made visible and the next load is scheduled one interval later.
                            abHide.setVisibility(
                                    position != AdNetwork.EXO.getId() ? View.VISIBLE : View.GONE);
                            bannerContainer.setVisibility(View.VISIBLE);
                            handler.removeMessages(MSG_SHOW_BANNER);
                            handler.sendEmptyMessageDelayed(MSG_SHOW_BANNER,
                                    adSwitch.getShowSplit() * 1000L);
                        }
                    });
            // loadBanners may return null when no platform can serve, and then nothing is shown or
            // rescheduled until the next resume or close click.
            if (adHandler != null) {
                adHandler.handle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsSwipeBack() {
        return true;
    }
}
