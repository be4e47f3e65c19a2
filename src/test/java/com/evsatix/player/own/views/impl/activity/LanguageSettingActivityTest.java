/*
 * Checks the language screen. Picking a row and saving changes the app's locale, stores the choice
 * under app_language_ in the config preferences and recreates the open screens in the new locale.
 * A fresh application created afterwards applies the stored choice. pick drives the row and save
 * buttons, checkedRow finds the row carrying the selected mark, and restart builds a new
 * PlayerApplication on a context in the JVM's default locale.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.PlayerApplication;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {

    private static void pick(ActivityController<LanguageSettingActivity> screen, int row) {
        RecyclerView list = screen.get().findViewById(R.id.rv_locale);
        list.getChildAt(row).findViewById(R.id.fl_content).performClick();
        screen.get().findViewById(R.id.tv_save).performClick();
        // Idling the main looper runs the work the save posted, including the recreation of open
        // screens, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int checkedRow(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_locale);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView mark = list.getChildAt(i).findViewById(R.id.iv_selected);
            // The selected row is recognised by the drawable resource its mark was created from;
            // -1 means no laid-out row has it.
            if (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.download_image_sel) {
                return i;
            }
        }
        return -1;
    }

    /** A new process: a new application on a context in the system's language. */
    private static PlayerApplication restart() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Works on a copy, so the running application's configuration stays as it is while the
        // locale is set to the system's.
        Configuration system = new Configuration(base.getResources().getConfiguration());
        system.setLocale(Locale.getDefault());
        PlayerApplication app = new PlayerApplication();
        // attach is hidden framework API, so it is called by reflection; onCreate then runs with
        // the stored language.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, base.createConfigurationContext(system)));
        app.onCreate();
        return app;
    }

    private static final Locale THAI = new Locale("th", "TH");

    @Test
    public void switchingLanguageSetsLocaleOnOpenScreensAndSurvivesRestart() {
        // Recorded before any switch, so the automatic choice can be compared against it later.
        Locale system = Locale.getDefault();
        // Opened before the language screen, so the test can see the save recreate it.
        ActivityController<SettingMainActivity> settings = Robolectric.buildActivity(SettingMainActivity.class).setup();
        Activity openBefore = settings.get();
        ActivityController<LanguageSettingActivity> language = Robolectric.buildActivity(LanguageSettingActivity.class).setup();
        // Nothing is stored yet, so Automatic, row 0, is checked.
        assertEquals(0, checkedRow(language.get()));

        pick(language, 1); // China: option 1 of PlayerApplication.setLanguage
        assertEquals(Locale.SIMPLIFIED_CHINESE, PlayerApplication.getInstance().getLocale());
        assertEquals(1, SharedPrefs.getInt(RuntimeEnvironment.getApplication(), "config", "app_language_"));
        assertNotSame(openBefore, settings.get()); // the open screens were recreated ...
        assertEquals(Locale.SIMPLIFIED_CHINESE, settings.get().getResources().getConfiguration().locale);
        assertEquals(1, checkedRow(language.get())); // ... and the language screen shows the choice

        pick(language, 0); // automatic: back to the system's language
        assertEquals(system, settings.get().getResources().getConfiguration().locale);
        assertEquals(0, SharedPrefs.getInt(RuntimeEnvironment.getApplication(), "config", "app_language_"));
        assertEquals(0, checkedRow(language.get()));

        pick(language, 3); // Thailand: option 3, kept for the next start
        // The new application reads the stored 3, not the running app's state, and its own
        // resources must carry Thai.
        PlayerApplication restarted = restart();
        assertEquals(THAI, restarted.getLocale());
        assertEquals(THAI, restarted.getResources().getConfiguration().locale);
    }
}
