/*
 * Shows one switch with no presenter and no save step: the switch is on while the stored flag is
 * false, and every toggle is written immediately.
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
 * Notification settings: one switch, stored inverted as "config"/notifi_close.
 */
public class NotifiSettingActivity extends BaseActivity<PresenterContract> {

    private Switch swNotifi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_notifi_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        swNotifi = (Switch) findViewById(R.id.sw_notifi);
        // A missing key reads as false, so the switch starts on.
        swNotifi.setChecked(!PrefUtils.getBoolean(this, "config", "notifi_close", false));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Attached only after initViews has set the switch, so the initial setChecked there does
        // not write back.
        swNotifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on stores notifi_close as false, and turning it off stores
                // true.
                PrefUtils.putBoolean(NotifiSettingActivity.this, "config", "notifi_close", !isChecked);
            }
        });
    }
}
