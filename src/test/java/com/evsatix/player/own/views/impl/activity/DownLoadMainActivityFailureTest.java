/*
 * Runs a download against a copy of the catalogue whose files folder is empty, so fetching the
 * film's file fails. It checks that the task ends in the error state: retry is offered, no speed
 * is shown, the task still counts as downloading and no file is written.
 */
package com.evsatix.player.own.views.impl.activity;

import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.assertTitles;
import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.startDownload;
import static com.evsatix.player.own.views.impl.activity.DownLoadMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.host.Screens;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * A download whose file the server does not have: the stand-in server runs here on the sample
 * catalogue without its files/ folder, so every seed URL answers 404.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadMainActivityFailureTest {

    @BeforeClass
    public static void serverWithoutFiles() throws IOException {
        System.setProperty("vplayme.namedProcess", "true");
        Path dir = Paths.get("target/catalogue-without-files");
        Files.createDirectories(dir.resolve("files"));
        Files.copy(Paths.get("stubs/server/catalogue.json"), dir.resolve("catalogue.json"), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("vplayme.catalogue", dir.resolve("catalogue.json").toString());
    }

    @Test
    public void aDownloadWhoseUrlFailsEndsInTheErrorState() {
        Screens screens = new Screens("downloads-test");
        DownLoadMainActivityTest.clearDownloads();
        startDownload(screens, "m1");
        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent());
        // the downloader tries three times before it gives up
        assertTrue(screens.runUntil(120000, () -> downloads.getString(R.string.download_status_error).equals(text(downloads, R.id.tv_file_speed))));
        assertEquals(downloads.getString(R.string.download_status_retry), text(downloads, R.id.is_start_pause));
        assertEquals(downloads.getString(R.string.download__task_empty), text(downloads, R.id.tv_download_speed));
        // A failed task stays on the downloading tab: one downloading, none downloaded.
        assertTitles(downloads, 1, 0);
        assertFalse(new File(StoragePaths.downloadDir, "Night.Harbor.2016.mp4").exists());
    }
}
