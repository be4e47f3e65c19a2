/*
 * Builds one radio button per thread count from 1 to AppConstants.downloadThreadsMax, checks the
 * count the presenter reports, and sends every change of choice to the presenter. initViews reads
 * mPresenter, which initInjector copies from the injected field, and initListeners reads
 * rgCoreNum, which initViews sets. So initInjector, initViews and initListeners must run in that
 * order.
 */
package com.evsatix.player.own.views.impl.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.common.AppConstants;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenter;

import javax.inject.Inject;

/**
 * Download settings: how many downloads run at the same time (1 to 5). The downloader reads the
 * number when the app starts.
 */
public class DownloadSettingActivity extends BaseActivity<DownloadSettingPresenter> {

    @Inject
    DownloadSettingPresenter presenter;

    private RadioGroup rgCoreNum;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        this.mPresenter = presenter;
    }

    @Override
    protected void initViews() {
        rgCoreNum = (RadioGroup) findViewById(R.id.rg_core_num);
        // Each button's id is the number it stands for.
        for (int num = 1; num <= AppConstants.downloadThreadsMax; num++) {
            RadioButton button = new RadioButton(this);
            button.setId(num);
            button.setText(String.valueOf(num));
            rgCoreNum.addView(button);
        }
        // If the stored count has no button, for example 0 or a number above the maximum, no
        // button matches this id and none appears checked.
        rgCoreNum.check(mPresenter.getCoreNum());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgCoreNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the count itself, so tapping the button labelled 3 calls
                // setCoreNum(3).
                mPresenter.setCoreNum(checkedId);
            }
        });
    }
}
