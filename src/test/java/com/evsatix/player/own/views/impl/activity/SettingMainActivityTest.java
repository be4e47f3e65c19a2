/*
 * Exercises the settings hub: reaching it from the main screen, the rows that start other screens,
 * which rows a stored audit flag reveals, and the update check against the test server. Screens
 * are started through the shared Screens helper. Started intents are read one at a time from the
 * application's shadow queue, so each click must be followed by exactly one read. The update tests
 * change server state, which the After method resets so that a forced failure code does not leak
 * into later tests.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.MainActivity;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.PremissionSettingActivity;
import com.vplayme.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {

    /**
     * JUnit creates a new test object per test method, so each test gets its own Screens.
     */
    private final Screens screens = new Screens("settings-test");

    @After
    public void serverAnswersAgain() {
        // Clears any result code forced by the failure test, so later tests get normal answers
        // again.
        AppHostPlugin.server().setResultCode(null);
    }


    private Activity openSettings() {
        return screens.start(SettingMainActivity.class, null);
    }

    private static Intent nextStarted() {
        // Pops the oldest started intent not yet read. It returns null when nothing was started,
        // so a click that starts nothing fails the caller with a NullPointerException rather than
        // an assertion.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps update on the screen and waits for the update dialog or the toast. */
    private void checkUpdate(Activity settings, String expected) {
        settings.findViewById(R.id.fl_update).performClick();
        // Polls for up to 5000 ms until the expected text appears either in a view under the decor
        // view or as the latest toast. String.valueOf turns a missing toast into "null", so equals
        // never throws.
        assertTrue(screens.runUntil(5000, () -> Screens.find(settings.getWindow().getDecorView(), expected) != null
                || expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void opensFromMainScreenAndEachRowOpensItsScreen() {
        Activity main = screens.start(MainActivity.class, null);
        main.findViewById(R.id.btn_main_settings).performClick();
        // The click only records a start request; the settings screen is then opened separately to
        // test its rows.
        assertEquals(SettingMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        Activity settings = openSettings();
        // The two arrays are parallel: row i must start screen i, so adding a row means adding its
        // class at the same index.
        int[] rows = {R.id.fl_premission_setting, R.id.fl_download_setting, R.id.fl_storage_loaction,
                R.id.fl_private_scope, R.id.fl_transfer_setting, R.id.fl_language_setting, R.id.fl_notifi_setting};
        Class<?>[] opened = {PremissionSettingActivity.class, DownloadSettingActivity.class, StorageSettingActivity.class,
                PrivateScopeSettingActivity.class, TransferSettingActivity.class, LanguageSettingActivity.class,
                NotifiSettingActivity.class};
        // Each click is read back right away, so the queue holds one intent per step and an order
        // mismatch fails at that index.
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(opened[i].getName(), nextStarted().getComponent().getClassName());
        }
        settings.findViewById(R.id.iv_return).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void auditFlagShowsDownloadStorageAndNotificationRowsAndSignOutNeedsAnAccount() {
        // These rows are hidden by default and shown once the audit flag is stored.
        int[] auditRows = {R.id.fl_download_setting, R.id.fl_storage_loaction, R.id.fl_notifi_setting};
        Activity settings = openSettings();
        for (int row : auditRows) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fl_private_scope).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fl_signout).getVisibility()); // never signed in
        // The label is matched exactly, so changing the about text or the app's version string
        // breaks this assertion.
        assertEquals("About VPlayMe(1.0)", ((TextView) settings.findViewById(R.id.fl_about_tv)).getText().toString());

        SharedPrefs.putInt(settings, "config", "whole_key", 1); // as the client config's auditFlag "open" stores it
        // The flag takes effect on a newly opened screen, which is why a new one is opened instead
        // of re-checking the old one.
        settings = openSettings();
        for (int row : auditRows) {
            assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
        }
    }

    @Test
    public void updateCheckOffersTheCatalogueVersionAndIgnoreHidesItsDot() {
        Activity first = openSettings();
        View dot = first.findViewById(R.id.fl_update_redpoint);
        // No newer version is known before the first check, so the dot starts hidden.
        assertEquals(View.GONE, dot.getVisibility());
        // the catalogue's newest versionCode 2 is above the manifest's versionCode 1
        checkUpdate(first, "Faster start-up and a new episode list.");
        // Confirms the check really reached the version endpoint.
        assertTrue(AppHostPlugin.server().requests().contains("gbox/version/searchVersion.action"));
        assertEquals(2, PlayerApplication.getInstance().getNewVersion());
        // Update starts the store page for the app's package id.
        Screens.find(first.getWindow().getDecorView(), "Update").performClick();
        assertEquals("market://details?id=com.vplayme", nextStarted().getDataString());

        Activity second = openSettings(); // the known newer version shows the red dot
        dot = second.findViewById(R.id.fl_update_redpoint);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // This time the dialog is awaited by its Later button.
        checkUpdate(second, "Later");
        Screens.find(second.getWindow().getDecorView(), "Later").performClick();
        // Later hides the dot on the same screen at once, closes the dialog and stores version 2
        // as ignored. Because of that, a freshly opened screen keeps the dot hidden as well.
        assertEquals(View.GONE, dot.getVisibility());
        assertNull(Screens.find(second.getWindow().getDecorView(), "Later"));
        assertEquals(2, SharedPrefs.getInt(second, "player_sha_version", "ignore_version"));
        assertEquals(View.GONE, openSettings().findViewById(R.id.fl_update_redpoint).getVisibility());
    }

    @Test
    public void checkWithNoNewerVersionSaysSoAndAFailedCheckSaysWhy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 2 makes it equal to the catalogue's newest, so no
        // update is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Activity settings = openSettings();
        checkUpdate(settings, app.getString(R.string.warn_version_new));
        assertNull(Screens.find(settings.getWindow().getDecorView(), "Later"));
        // In this case the dot is INVISIBLE rather than GONE, so it keeps its layout space; the
        // assertion pins that exact value.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.fl_update_redpoint).getVisibility());

        // Forces the server to answer with result code 5000, which the screen reports with the
        // error_code_1111 message.
        AppHostPlugin.server().setResultCode("5000");
        checkUpdate(settings, app.getString(R.string.error_code_1111));
        assertNotNull(settings.findViewById(R.id.fl_update));
    }
}
