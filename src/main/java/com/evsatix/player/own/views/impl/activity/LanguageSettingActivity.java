/*
 * Builds one list row per non-null entry of AREA_CODES, marks the stored language, and on save
 * turns the chosen area code back into an option index. That index is the shared key: it is read
 * from "config"/"app_language_" when the screen opens and passed to PlayerApplication.setLanguage
 * on save, so the order of AREA_CODES must follow the option numbers. Saving then applies the
 * locale and calls BaseActivity.refreshAll, with no presenter involved.
 */
package com.evsatix.player.own.views.impl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vplayme.R;
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.ServerInfoBean;
import com.evsatix.player.own.views.adapters.LocaleSettingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Language settings. The list offers "automatic" (the system language) and the languages of
 * PlayerApplication.setLanguage, each shown as the area it belongs to. Save applies the choice and
 * recreates the open screens.
 */
public class LanguageSettingActivity extends BaseActivity<PresenterContract> {

    /**
     * Area code of each language option of PlayerApplication.setLanguage, indexed by option (0 is
     * automatic): Chinese, US English, Thai, Hindi, Indonesian, Vietnamese, Malay.
     */
    private static final String[] AREA_CODES = {null, "86", "1", "66", "91", "62", "84", "60"};

    private LocaleSettingAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_language_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        RecyclerView rvLocale = (RecyclerView) findViewById(R.id.rv_locale);
        rvLocale.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocaleSettingAdapter();
        rvLocale.setAdapter(adapter);
        List<ServerInfoBean> areas = new ArrayList<>();
        // Starting at 1 skips the null automatic entry, so list position p holds AREA_CODES[p +
        // 1].
        for (int option = 1; option < AREA_CODES.length; option++) {
            ServerInfoBean area = new ServerInfoBean();
            area.setAreaCode(AREA_CODES[option]);
            areas.add(area);
        }
        adapter.setAreaList(areas);
        // the language in use is checked, or "automatic" (option 0)
        int option = SharedPrefs.getInt(this, "config", "app_language_");
        // Option 0 and any stored value outside 1 to 7 leave no area marked; a stored 9, for
        // example, is ignored.
        if (option > 0 && option < AREA_CODES.length) {
            adapter.setAreaCode(AREA_CODES[option]);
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
                saveLanguage();
            }
        });
    }

    private void saveLanguage() {
        int option = 0;
        if (!adapter.getAutoLocale()) {
            // If no entry equals the selected code, option stays 0, the automatic choice.
            for (int i = 1; i < AREA_CODES.length; i++) {
                // AREA_CODES[i] is never null from index 1 on, so equals is called on a real
                // string even when the selected code is null; selecting "66" gives option 3.
                if (AREA_CODES[i].equals(adapter.getSelectedAreaCode())) {
                    option = i;
                }
            }
        }
        PlayerApplication application = PlayerApplication.getInstance();
        application.setLanguage(option);
        // Runs after setLanguage, so getLocale is read once the new option has been set.
        application.setLocale(application.getLocale());
        BaseActivity.refreshAll();
    }
}
