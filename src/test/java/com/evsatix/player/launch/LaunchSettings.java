/*
 * Walks the app through its settings the way a user would, and snapshots each screen on the way:
 * from the launcher to the main screen, into settings, through every settings row, then a language
 * change and the update check. A lifecycle callback records the newest instance of each activity
 * class in live. Saving a language recreates the open screens, but Screens.current keeps pointing
 * at the old, finished ones, so the map supplies the replacements. Each snapshot follows a run or
 * follow call, so the screen it names has had app time to settle.
 */
package com.evsatix.player.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.player.host.Screens;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashMap;
import java.util.Map;

/**
 * Tour of the settings: from the launcher to the main screen, then settings, each of
 * its sub-screens, a switch to China's language (the open screens are recreated in it), and the update
 * check against the stand-in's versions: the dialog, the red dot it leaves, "Later" hiding it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchSettings {

    /** The newest instance of each screen class (a language switch recreates the open screens). */
    private final Map<Class<?>, Activity> live = new HashMap<>();

    @BeforeClass
    public static void fullStart() {
        // Set before any test of the class runs, so it is already in place when the application
        // under test is created.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before anything is launched, so every activity the run creates is recorded.
        // put replaces the entry for its class, so a recreated screen overwrites the instance it
        // replaced.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { live.put(a.getClass(), a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        // a 16 GB device storage with 6 GB free, for the storage screen
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 << 20, 1536 << 10, 1536 << 10);

        Screens screens = new Screens("settings");
        screens.launchToMain();
        screens.run(3000);
        screens.snapshot("main");

        // settings keeps the settings activity because screens.current moves on to each sub-screen
        // as it opens, while the rows below are always clicked on settings.
        screens.current.findViewById(R.id.btn_main_settings).performClick();
        Activity settings = screens.followWithin(2000);
        screens.snapshot("settings");

        // rows and names are parallel arrays: row i is snapshotted under names[i], so a new row
        // needs its name at the same index.
        int[] rows = {R.id.fl_download_setting, R.id.fl_storage_loaction, R.id.fl_private_scope,
                R.id.fl_transfer_setting, R.id.fl_notifi_setting, R.id.fl_premission_setting, R.id.fl_language_setting};
        String[] names = {"download", "storage", "private", "transfer", "notifications", "permissions", "language"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            screens.followWithin(2000);
            screens.run(300);
            screens.snapshot(names[i]);
            // Every sub-screen except the last is closed before the next row is clicked; the
            // language screen stays open for the steps below.
            if (i < rows.length - 1) {
                screens.current.finish();
            }
        }

        // language: China, save; the open screens are recreated in its locale
        RecyclerView list = screens.current.findViewById(R.id.rv_locale);
        // Child 1 is the row right after Automatic, which is row 0. The pick only marks the row;
        // it takes effect on save.
        list.getChildAt(1).findViewById(R.id.fl_content).performClick();
        screens.run(300);
        screens.snapshot("language-china-picked");
        screens.current.findViewById(R.id.tv_save).performClick();
        screens.run(1000);
        // After the save, current still holds the language screen that the recreation destroyed,
        // so the map supplies the instance that replaced it.
        screens.current = live.get(LanguageSettingActivity.class);
        screens.snapshot("language-saved");
        screens.current.finish();
        // The settings screen under it was recreated too, so the earlier settings reference is no
        // longer the one shown.
        screens.current = live.get(SettingMainActivity.class);
        screens.run(500);
        screens.snapshot("settings-recreated");

        // update check: the catalogue's versionCode 2 is newer than the manifest's 1
        screens.current.findViewById(R.id.fl_update).performClick();
        screens.run(3000);
        screens.snapshot("update-dialog");
        // Closed and started again, so the update row is drawn from what the check left behind.
        screens.current.finish();
        // reopened, the known newer version shows the red dot on the update row
        screens.start(SettingMainActivity.class, null);
        screens.snapshot("update-red-dot");
        screens.current.findViewById(R.id.fl_update).performClick();
        screens.run(3000);
        clickText(screens.current.findViewById(android.R.id.content), "Later");
        screens.run(300);
        screens.snapshot("update-ignored");
    }

    /**
     * Searches depth-first, parent before children. The first TextView (buttons included) whose
     * whole text equals text is clicked, and performClick's result is returned, which is true only
     * when a click listener ran. A match without a listener therefore gives false, and the search
     * goes on to later siblings. It returns false when nothing matched.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
