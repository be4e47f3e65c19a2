/*
 * Drives the private-folder password screen through first-time setup and then a change of
 * password. Each refusal is checked by the toast it leaves, and each acceptance by the screen
 * finishing. The save helper fills the three fields and taps save, so every call both acts and
 * asserts. The app singleton's getSecret is then checked as the reader the rest of the app relies
 * on.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.utils.PrefUtils;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrivateScopeSettingActivityTest {

    /**
     * Sets the old, new and confirm fields in that order before the click, whether or not the old
     * field is visible. The first-time calls pass an empty string for it.
     */
    private static void save(Activity screen, String old, String secret, String confirm, int toast) {
        ((EditText) screen.findViewById(R.id.et_old_secret)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_secret)).setText(secret);
        ((EditText) screen.findViewById(R.id.et_confirm_secret)).setText(confirm);
        screen.findViewById(R.id.tv_save).performClick();
        // Only the latest toast is compared, so each click must raise a fresh toast, or the
        // previous call's message would be matched instead.
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        return Robolectric.buildActivity(PrivateScopeSettingActivity.class).setup().get();
    }

    @Test
    public void privateFolderPasswordIsSetCheckedAndReadBackByTheApp() {
        PlayerApplication app = PlayerApplication.getInstance();
        Activity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_private_tips).getVisibility()); // first time only
        assertEquals(View.GONE, screen.findViewById(R.id.et_old_secret).getVisibility());
        save(screen, "", "", "", R.string.setting_private_empty);
        // A confirm value that differs from the new one is refused, and the screen stays open so
        // the user can retry.
        save(screen, "", "1234", "4321", R.string.setting_private_differ);
        assertFalse(screen.isFinishing());
        save(screen, "", "1234", "1234", R.string.setting_private_saved);
        assertTrue(screen.isFinishing());

        // kept encrypted; the play list's "move to private" reads it back through getSecret
        assertNotEquals("1234", PrefUtils.getString(app, "config", "secret", ""));
        // Clearing the cached field means the 1234 returned next must come from the stored
        // preference, not from the in-memory copy.
        ReflectionHelpers.setField(app, "secret", null);
        assertEquals("1234", app.getSecret());

        screen = open(); // changing it asks for the current one
        assertEquals(View.GONE, screen.findViewById(R.id.tv_private_tips).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_old_secret).getVisibility());
        // A wrong current password is refused and leaves the stored secret unchanged, as the next
        // line checks.
        save(screen, "0000", "5678", "5678", R.string.setting_private_wrong);
        assertEquals("1234", app.getSecret());
        save(screen, "1234", "5678", "5678", R.string.setting_private_saved);
        assertEquals("5678", app.getSecret());
    }
}
