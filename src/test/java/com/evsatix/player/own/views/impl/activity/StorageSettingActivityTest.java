/*
 * Checks that an SD-card folder chosen through the system tree picker is shown on the storage
 * screen and kept where StorageUtils.getTreeUri reads it. The picker's answer is fed back through
 * the activity's shadow. That the choice is kept is shown by reading it through the application
 * context and by opening a second screen.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evsatix.player.utils.StorageUtils;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StorageSettingActivityTest {

    @BeforeClass
    public static void fullStart() { // StoragePaths needs the started app's context
        // Must be set before Robolectric creates the application for the first test, which is why
        // it lives in a BeforeClass method.
        System.setProperty("vplayme.namedProcess", "true");
    }

    private static Activity open() {
        return Robolectric.buildActivity(StorageSettingActivity.class).setup().get();
    }

    private static String sdFolder(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_sd_folder)).getText().toString();
    }

    @Test
    public void chosenSdFolderIsKeptAndReadBackAsTheAppsGrant() {
        Activity screen = open();
        assertEquals(screen.getString(R.string.setting_storage_sd_none), sdFolder(screen));
        // Nothing is stored yet, so there is no tree URI.
        assertNull(StorageUtils.getTreeUri(screen));

        screen.findViewById(R.id.ll_sd_folder).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The tree id is URL-encoded: %3A is a colon, which the screen shows decoded as
        // 1A2B-3C4D:Movies.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3AMovies");
        // Delivers the picker's answer as if the user had chosen the folder, with the tree URI as
        // the intent data.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals("1A2B-3C4D:Movies", sdFolder(screen));

        // PlayerApplication takes the grant again at each start through StorageUtils.getTreeUri
        assertEquals(tree, StorageUtils.getTreeUri(screen.getApplicationContext()));
        assertEquals("1A2B-3C4D:Movies", sdFolder(open()));
    }
}
