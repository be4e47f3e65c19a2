/*
 * Covers deleting downloads from the delete screen. Two films are downloaded to completion, one is
 * picked and the delete is confirmed, and the test checks that only that task and its file are
 * gone. It uses DownLoadMainActivityTest's helpers to create the downloads and read the downloads
 * screen, so both classes depend on the same film ids and file names.
 */
package com.evsatix.player.own.views.impl.activity;

import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.assertTitles;
import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.startDownload;
import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.host.Screens;
import com.evsatix.player.widget.dialog.ConfirmDialog;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The delete screen: pick downloads, confirm, and they go with their files.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadDeleteTaskActivityTest {

    private final Screens screens = new Screens("downloads-test");

    @BeforeClass
    public static void fullStart() {
        // Set before the test runs, as in the other download tests of this package.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void deletesOnlyThePickedTasksWithTheirFiles() {
        // Removes tasks left by earlier tests, so the delete screen lists exactly the two started
        // below.
        DownLoadMainActivityTest.clearDownloads();
        startDownload(screens, "m1");
        startDownload(screens, "m2");
        File night = new File(StoragePaths.downloadDir, "Night.Harbor.2016.mp4");
        File orchard = new File(StoragePaths.downloadDir, "The.Quiet.Orchard.mp4");
        assertTrue(screens.runUntil(10000, () -> night.exists() && orchard.exists()));

        Activity delete = screens.start(DownLoadDeleteTaskActivity.class, new Intent());
        screens.run(300);
        RecyclerView list = delete.findViewById(R.id.rv_download);
        assertEquals(2, list.getChildCount());
        TextView button = delete.findViewById(R.id.btn_delete);
        // With nothing picked, the delete button starts disabled.
        assertFalse(button.isEnabled());
        // Select all toggles: the first press picks both rows and the label shows the count 2; the
        // second press clears them back to 0.
        delete.findViewById(R.id.tv_select_all).performClick();
        assertEquals(String.format(delete.getString(R.string.download_delete), 2), button.getText().toString());
        delete.findViewById(R.id.tv_select_all).performClick();
        assertEquals(String.format(delete.getString(R.string.download_delete), 0), button.getText().toString());

        // Rows are matched by file name, not position, so the test does not depend on the order
        // shown.
        for (int i = 0; i < 2; i++) {
            if (night.getName().equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        screens.run(100);
        assertEquals(String.format(delete.getString(R.string.download_delete), 1), button.getText().toString());
        button.performClick();
        screens.run(100);
        // The confirmation is a fragment found by the tag confirm_delete; its OK button carries
        // out the delete.
        ConfirmDialog confirm = (ConfirmDialog) ((DownLoadDeleteTaskActivity) delete).getSupportFragmentManager().findFragmentByTag("confirm_delete");
        confirm.getDialog().findViewById(R.id.btn_ok).performClick();
        screens.run(300);
        // A confirmed delete finishes the screen with RESULT_OK.
        assertTrue(delete.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertFalse(night.exists());
        assertTrue(orchard.exists());

        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent().putExtra("notice", 1));
        screens.run(300);
        // Back on the downloads screen, only the other film remains, counted as downloaded.
        assertTitles(downloads, 0, 1);
        assertEquals(orchard.getName(), text(downloads, R.id.tv_file_name));
    }
}
