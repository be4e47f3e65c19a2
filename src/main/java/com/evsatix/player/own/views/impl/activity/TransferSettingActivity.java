/*
 * Keeps one switch in step with a stored boolean, with no presenter and no save button. Unlike the
 * notification screen, the stored value equals the switch state.
 */
package com.evsatix.player.own.views.impl.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.vplayme.R;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.utils.PrefUtils;

/**
 * Transfer settings: whether downloads are meant for Wi-Fi only ("config"/only_download_by_wifi,
 * on by default). While it is on, starting a download over mobile data asks first.
 */
public class TransferSettingActivity extends BaseActivity<PresenterContract> {

    private Switch swOnlyWifi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transfer_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        swOnlyWifi = (Switch) findViewById(R.id.sw_only_wifi);
        // Other readers of only_download_by_wifi need the same default of true, or until the first
        // toggle the switch and their reading disagree.
        swOnlyWifi.setChecked(PrefUtils.getBoolean(this, "config", "only_download_by_wifi", true));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Attached only after initViews, so the setChecked there causes no write; each later
        // toggle is saved at once.
        swOnlyWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.putBoolean(TransferSettingActivity.this, "config", "only_download_by_wifi", isChecked);
            }
        });
    }
}
