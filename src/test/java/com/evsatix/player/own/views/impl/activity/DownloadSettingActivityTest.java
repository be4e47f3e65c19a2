/*
 * Checks the parallel download count chosen on the download settings screen. The choice is kept
 * across screen instances and becomes the downloader's worker count when the app's initDownloader
 * runs again.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.player.PlayerApplication;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class DownloadSettingActivityTest {

    private static RadioGroup openCount() {
        // Builds a new activity on every call, so the second call shows what was stored rather
        // than the old screen's state.
        return Robolectric.buildActivity(DownloadSettingActivity.class).setup().get().findViewById(R.id.rg_core_num);
    }

    @Test
    public void parallelDownloadCountIsStoredAndGivenToTheDownloaderAtStart() {
        RadioGroup count = openCount();
        // The radio buttons' ids are the counts themselves, so id 3 means three downloads at once.
        assertEquals(3, count.getCheckedRadioButtonId()); // the downloader's default
        count.check(5);
        assertEquals(5, openCount().getCheckedRadioButtonId());

        // what the app's start (initDownloader) makes of it: a downloader with 5 workers
        ReflectionHelpers.callInstanceMethod(PlayerApplication.getInstance(), "initDownloader");
        // The private executor field is read by reflection; its core pool size must equal the
        // chosen count.
        ThreadPoolExecutor workers = ReflectionHelpers.getField(DownloadManager.getInstance(), "executor");
        assertEquals(5, workers.getCorePoolSize());
    }
}
