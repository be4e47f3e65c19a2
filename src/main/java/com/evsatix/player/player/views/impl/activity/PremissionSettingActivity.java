/*
 * Shows whether storage-write and phone-state permissions are granted, and sends the user to this
 * app's page in the system settings to change them. Both rows share one click listener that opens
 * the details page for this package. The states are read in onResume rather than once at start, so
 * a change made in settings shows up when the user comes back.
 */
package com.evsatix.player.player.views.impl.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.utils.PermissionUtils;

/**
 * Permission settings: whether the permissions the app checks (storage for downloads and the play
 * list, phone state for the device id) are allowed. A row opens the app's page in the system
 * settings, where they are granted or revoked; the states are read again on return.
 */
public class PremissionSettingActivity extends BaseActivity<PresenterContract> {

    private TextView tvStoragePremission;
    private TextView tvPhonePremission;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_premission_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        tvStoragePremission = (TextView) findViewById(R.id.tv_storage_premission);
        tvPhonePremission = (TextView) findViewById(R.id.tv_phone_premission);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener serves both rows, because the system page covers every permission of the
        // package.
        View.OnClickListener openSettings = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
            }
        };
        findViewById(R.id.fl_storage_premission).setOnClickListener(openSettings);
        findViewById(R.id.fl_phone_premission).setOnClickListener(openSettings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings page, so a grant or revoke
        // made there is shown at once.
        showState(tvStoragePremission, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showState(tvPhonePremission, Manifest.permission.READ_PHONE_STATE);
    }

    private void showState(TextView stateView, String permission) {
        // Shows the granted or denied string according to PermissionUtils.hasPermission at the
        // moment of the call.
        stateView.setText(PermissionUtils.hasPermission(this, permission)
                ? R.string.setting_premission_granted : R.string.setting_premission_denied);
    }
}
