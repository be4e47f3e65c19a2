/*
 * Shows a settings screen with rows that open other settings screens, a sign-out row and an update
 * row that asks the injected presenter for a newer version. The presenter answers through the
 * SettingView callbacks. onVersionChecked either offers the update or, when a different, already
 * installed package is named, offers to switch to that app; showError and showLatestVersion close
 * the progress dialog. A stored whole_key flag decides whether three of the rows are shown.
 * refreshState syncs the sign-out row, the update red point and the version label from account
 * state and package info. One MoProgressHUD carries every dialog, and its showed flag also steers
 * back-key handling.
 */
package com.evsatix.player.own.views.impl.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.account.service.PlayerUploadService;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.NewVersionBean;
import com.evsatix.player.own.presenter.SettingPresenter;
import com.evsatix.player.own.presenters.impl.SettingMainPresenter;
import com.evsatix.player.own.views.SettingView;
import com.evsatix.player.player.views.impl.activity.PremissionSettingActivity;
import com.evsatix.player.utils.AppUtils;
import com.evsatix.player.widget.modialog.MoProgressHUD;

import javax.inject.Inject;

import zed.accountlib.com.manager.AccountManager;

public class SettingMainActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.fl_download_setting)
    FrameLayout FlDownloadSetting;
    @BindView(R.id.fl_storage_loaction)
    FrameLayout flStorageLoaction;
    @BindView(R.id.fl_private_scope)
    FrameLayout flPrivateScope;
    @BindView(R.id.fl_transfer_setting)
    FrameLayout flTransferSetting;
    @BindView(R.id.fl_language_setting)
    FrameLayout flLanguageSetting;
    @BindView(R.id.fl_notifi_setting)
    FrameLayout flNotifiSetting;
    @BindView(R.id.fl_update)
    FrameLayout flUpdate;
    @BindView(R.id.fl_update_redpoint)
    View flUpdateRedpoint;
    @BindView(R.id.fl_about)
    FrameLayout flAbout;
    @BindView(R.id.fl_about_tv)
    TextView flAboutTv;
    @BindView(R.id.fl_signout)
    FrameLayout flSignout;
    @BindView(R.id.fl_premission_setting)
    FrameLayout flPremissionSetting;
    /**
     * Filled in by initInjector, which then copies it into mPresenter; the update click reaches
     * the presenter only through mPresenter.
     */
    @Inject
    SettingMainPresenter presenter;
    /**
     * Loaded only in initLayout, so a change to the stored flag takes effect only when this screen
     * is built again.
     */
    private int wholeKey = 0;

    /**
     * Created in initViews; the check spinner, the update prompt, the open-app prompt and
     * onKeyDown all reuse this one instance.
     */
    private MoProgressHUD progressHud;


    @Override
    protected void initInjector() {
        // Injection must finish before the assignment, otherwise mPresenter would receive a null
        // presenter.
        activityComponent.inject(this);
        this.mPresenter = presenter;
    }

    @Override
    protected void initLayout() {
        // Read before setContentView so the value is ready when initViews applies row visibility.
        wholeKey = SharedPrefs.getInt(this, "config", "whole_key", 0);
        setContentView(R.layout.activity_setting_main);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        progressHud = new MoProgressHUD(this);
        refreshAboutAndVisibility();
    }

    @Override
    protected void onResume() {
        // The page start call here and the page end call in onPause bracket the time the screen is
        // visible under one page name, so the two calls must stay paired.
        com.umeng.analytics.MobclickAgent.onPageStart("设置页面");
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd("设置页面");
        super.onPause();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        flPremissionSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingMainActivity.this, PremissionSettingActivity.class));
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FlDownloadSetting.setOnClickListener(this::openDownloadSetting);
        flStorageLoaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), StorageSettingActivity.class);
                startActivity(intent);
            }
        });
        flPrivateScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PrivateScopeSettingActivity.class);
                startActivity(intent);
            }
        });
        flTransferSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMainActivity.this, TransferSettingActivity.class);
                startActivity(intent);
            }
        });
        flLanguageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LanguageSettingActivity.class);
                startActivity(intent);
            }
        });
        flNotifiSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMainActivity.this, NotifiSettingActivity.class);
                startActivity(intent);
            }
        });
        flUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner stays up until the presenter answers through onVersionChecked,
                // showError or showLatestVersion, each of which dismisses or replaces it.
                // versionCode is assigned only in refreshState, so until that runs the check sends
                // 0.
                progressHud.showCheckLoading(getString(R.string.setting_update_check));
                mPresenter.checkUpdate(versionCode);
            }
        });
        flSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out and closes the screen; refreshState shows this row only while an
                // account is logged in.
                AccountManager.getInstance().logout();
                SettingMainActivity.this.finish();
            }
        });
    }

    private void openDownloadSetting(View v) {
        startActivity(new Intent(getApplicationContext(), DownloadSettingActivity.class));
    }

    @Override
    protected void refreshState() {
        super.refreshState();
        if (AccountManager.getInstance().isLogin() == false) {
            flSignout.setVisibility(View.GONE);
        } else {
            flSignout.setVisibility(View.VISIBLE);
        }
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            // Cached in the field so the update click can pass the installed version code to the
            // presenter.
            versionCode = info.versionCode;
            int newVersion = ((PlayerApplication) getApplication()).getNewVersion();
            // The red point shows only when the known newer version is strictly greater and not
            // the one the user chose to ignore. An equal or lower value hides it.
            if (newVersion > info.versionCode && newVersion > getPlayerApplication().getIgnoreVersion()) {
                flUpdateRedpoint.setVisibility(View.VISIBLE);
            } else {
                flUpdateRedpoint.setVisibility(View.GONE);
            }

            // Appends the version name in parentheses to the current label text; for example, a
            // label "About X" with version name 1.2 becomes "About X(1.2)".
            flAboutTv.setText(flAboutTv.getText().toString() + "(" + info.versionName + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int versionCode;

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onCheckStart() {

    }

    @Override
    public void showError(final String msg) {
        progressHud.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Kept so the confirm handler can pass the offered version to the upload service.
     */
    private NewVersionBean newVersion;

    @Override
    public void onVersionChecked(final NewVersionBean version) {
        try {
            boolean isInstalled = false;
            boolean allowShow = true;
            // There are three cases. The same package as this app sets isInstalled to true and
            // shows the prompt with the version text. A different package that is not installed
            // shows the prompt with the other-package text. A different package that is already
            // installed shows the open-app dialog instead of the prompt.
            if (!getPackageName().equals(version.getPackagename())) {
                isInstalled = AppUtils.isAppInstalled(getBaseContext(), version.getPackagename());

                allowShow = !isInstalled;
            } else {
                isInstalled = true;
            }
            if (allowShow) {
                newVersion = version;
                // The new version code fills the format placeholder of setting_update_des.
                String udpateDesStr = String.format(getString(R.string.setting_update_des), newVersion.getVersionCode());

                if (!isInstalled) udpateDesStr = getString(R.string.setting_update_same_paceagename_des);
                String upgradeTips = version.getUpgradeTips();
                // Server-supplied tips are used whenever isNotEmpty accepts them; otherwise the
                // locally chosen description is shown.
                if (!StringUtils.isNotEmpty(upgradeTips)) {
                    upgradeTips = udpateDesStr;
                }
                // The isMust value is passed to the dialog. The first listener is the confirm
                // action and the second is the ignore action.
                progressHud.showUpdate(newVersion.getIsMust(), upgradeTips, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The showed flag is cleared before dismissing, so onKeyDown stops
                        // treating the dialog as open.
                        progressHud.setShowed(false);
                        try {
                            progressHud.dismiss();
                            if (newVersion != null) {
                                // A Google Play source opens the market details page for the
                                // package. Any other source starts PlayerUploadService with the
                                // version and a flag requesting a notification.
                                if (version.getSource() == NewVersionBean.SOURCE_GOOGEPLAY) {
                                    String str = "market://details?id=" + version.getPackagename();
                                    Intent localIntent = new Intent("android.intent.action.VIEW");
                                    localIntent.setData(Uri.parse(str));
                                    startActivity(localIntent);
                                } else {
                                    Intent intent = new Intent(SettingMainActivity.this, PlayerUploadService.class);
                                    intent.putExtra("is_need_noti", true);
                                    intent.putExtra("version", newVersion);
                                    startService(intent);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressHud.setShowed(false);
                        progressHud.dismiss();
                        // Records this versionId as ignored. refreshState then shows the red point
                        // only for a newer version strictly above it: ignoring 42 hides the dot
                        // for 42 but not for 43.
                        getPlayerApplication().setIgnoreVersion(Integer.parseInt(version.getVersionId()));
                        flUpdateRedpoint.setVisibility(View.GONE);
                    }
                });
            } else {
                // The other package is already on the device, so the user is offered a switch to
                // it instead of a download.
                progressHud.dismiss();
                showOpenAppDialog(version.getPackagename());
            }
        } catch (Exception e) {
            // Any failure while building the prompt only closes the spinner and logs the error.
            progressHud.dismiss();
            e.printStackTrace();
        }
    }

    private void showOpenAppDialog(final String packageName) {
        progressHud.showTwoButton(getString(R.string.open_other_app), getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressHud.dismiss();
            }
        }, getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressHud.dismiss();
                try {
                    PackageManager packageManager = SettingMainActivity.this.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    startActivity(intent);
                    // After the other app is launched, every activity is finished and the process
                    // is ended, so this app does not stay behind the one just opened.
                    BaseActivity.finishAllActivities();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLatestVersion() {
        // INVISIBLE hides the red point but keeps its layout space, since the installed build is
        // already the newest.
        flUpdateRedpoint.setVisibility(View.INVISIBLE);
        progressHud.dismiss();
        Toast.makeText(this, getString(R.string.warn_version_new), Toast.LENGTH_SHORT).show();
    }

    @Override
    public PlayerApplication getPlayerApplication() {
        // The cast assumes the application object is a PlayerApplication, which refreshState also
        // assumes.
        return (PlayerApplication) getApplication();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog's own key handler goes first, and if it consumes the key, that result is
        // returned. If a dialog is marked showed, the key reaches the activity only when the
        // dialog allows going back; otherwise the method returns false. With no dialog showed, the
        // flag is reset and the activity handles the key normally.
        boolean dialogOnKeyDown = progressHud.onKeyDown(keyCode, event);
        if (dialogOnKeyDown) {
            return dialogOnKeyDown;
        }
        if (progressHud.getShowed()) {
            if (progressHud.getCanBack()) {
                progressHud.setShowed(false);
                return super.onKeyDown(keyCode, event);
            }
        } else {
            progressHud.setShowed(false);
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void refreshAboutAndVisibility() {
        try {
            // Builds the about label from settings_about and the app name; refreshState appends
            // the version name to whatever text this leaves.
            flAboutTv.setText(String.format(getString(R.string.settings_about), getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the download, storage and notification entries are only shown when whole_key is 1
        if (this.wholeKey == 1) {
            this.FlDownloadSetting.setVisibility(View.VISIBLE);
            this.flStorageLoaction.setVisibility(View.VISIBLE);
            this.flNotifiSetting.setVisibility(View.VISIBLE);
        } else {
            this.FlDownloadSetting.setVisibility(View.GONE);
            this.flStorageLoaction.setVisibility(View.GONE);
            this.flNotifiSetting.setVisibility(View.GONE);
        }
    }
}
