/*
 * Private folder password form with old, new and confirm fields; the old field is shown only when
 * the presenter already holds a secret. saveSecret tests the fields in a fixed order and stops at
 * the first failure with a toast. Only a form that passes every test reaches mPresenter.saveSecret
 * and closes the screen. The tip depends on the application-wide first-open flag, which this
 * screen clears.
 */
package com.evsatix.player.own.views.impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenter;

import javax.inject.Inject;

/**
 * Private folder settings: sets the password that moving videos into the private folder needs,
 * or changes it (the current one is asked first). The first time the screen opens it explains
 * the private folder.
 */
public class PrivateScopeSettingActivity extends BaseActivity<PrivateScopeSettingPresenter> {

    @Inject
    PrivateScopeSettingPresenter presenter;

    private EditText etOldSecret;
    private EditText etNewSecret;
    private EditText etConfirmSecret;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_private_scope_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        this.mPresenter = presenter;
    }

    @Override
    protected void initViews() {
        etOldSecret = (EditText) findViewById(R.id.et_old_secret);
        etNewSecret = (EditText) findViewById(R.id.et_new_secret);
        etConfirmSecret = (EditText) findViewById(R.id.et_confirm_secret);
        // With no existing secret the old field is hidden and its text is never checked, because
        // hasSecret short-circuits the test in saveSecret.
        etOldSecret.setVisibility(mPresenter.hasSecret() ? View.VISIBLE : View.GONE);
        PlayerApplication application = PlayerApplication.getInstance();
        if (application.getFirstOpen()) {
            findViewById(R.id.tv_private_tips).setVisibility(View.VISIBLE);
            // Cleared on the first showing, so later visits keep the tip hidden.
            application.setFirstOpen(false);
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSecret();
            }
        });
    }

    private void saveSecret() {
        String secret = etNewSecret.getText().toString();
        // The old password is tested first, so a wrong one is reported even if the new fields are
        // empty or differ.
        if (mPresenter.hasSecret() && !mPresenter.checkSecret(etOldSecret.getText().toString())) {
            Toast.makeText(this, R.string.setting_private_wrong, Toast.LENGTH_SHORT).show();
        } else if (secret.isEmpty()) {
            Toast.makeText(this, R.string.setting_private_empty, Toast.LENGTH_SHORT).show();
        } else if (!secret.equals(etConfirmSecret.getText().toString())) {
            Toast.makeText(this, R.string.setting_private_differ, Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.saveSecret(secret);
            Toast.makeText(this, R.string.setting_private_saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
