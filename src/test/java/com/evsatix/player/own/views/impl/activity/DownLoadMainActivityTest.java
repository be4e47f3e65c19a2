/*
 * Drives real downloads through the app. A film's details screen starts each one, the StubServer
 * from AppHostPlugin serves it, and the test reads the downloads screen through its shown texts
 * and tab titles. The server and the downloader outlive each test, so setUp resets the server and
 * clearDownloads removes every task first. screens.run and runUntil advance the app, while the
 * downloader works on its own threads in real time, which is why some steps use a real sleep. The
 * static helpers are also used by the delete and failure tests in this package.
 */
package com.evsatix.player.own.views.impl.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.utils.FileUtils;
import com.vplayme.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.server.StubServer;

/**
 * Downloads started from a film's details screen, fetched from the stand-in server, followed on
 * the downloads screen: progress, pause and resume, finished, opened, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadMainActivityTest {

    /**
     * The file name the catalogue gives film m1's download; the other download test classes expect
     * the same name.
     */
    private static final String FILM_FILE = "Night.Harbor.2016.mp4";

    private final Screens screens = new Screens("downloads-test");
    private StubServer server;
    /**
     * The bytes of the sample file the server sends, read in setUp and compared with finished
     * downloads.
     */
    private byte[] served;

    /** The downloader starts with the full app start (first test of the JVM) and stays for the others. */
    @BeforeClass
    public static void fullStart() {
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Before
    public void setUp() throws IOException {
        // The server is shared across tests and some tests change its result code and file rate,
        // so both are reset before each test.
        server = AppHostPlugin.server();
        server.setResultCode(StubServer.OK);
        server.setFileRate(0);
        clearDownloads();
        served = Files.readAllBytes(Paths.get("stubs/server/files/sample.mp4"));
    }

    @Test
    public void filmDownloadEndsAsTheServedFileUnderDownloadedAndPlays() throws IOException {
        startDownload("m1");
        File file = new File(StoragePaths.downloadDir, FILM_FILE);
        assertTrue(screens.runUntil(10000, file::exists));
        // Byte-for-byte equality shows the download wrote the served content, not just a file with
        // that name.
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The seed id m1-s1 is the film id followed by -s1, the same form startDownload waits for.
        assertTrue(server.requests().contains("gbox/film/getSeedLink.action?seedId=m1-s1"));

        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent());
        screens.run(300);
        assertTitles(downloads, 0, 1);
        ((ViewPager) downloads.findViewById(R.id.pager)).setCurrentItem(1);
        screens.run(300);
        assertEquals(FILM_FILE, text(downloads, R.id.tv_file_name));
        TextView play = downloads.findViewById(R.id.tv_play);
        assertEquals(downloads.getString(R.string.download_status_play), play.getText().toString());

        play.performClick();
        // follow returns the activity the tap started; its VideoView must play the downloaded
        // file's path.
        Activity player = screens.follow();
        assertTrue(player instanceof PlayerMainActivity);
        assertEquals(file.getPath(), shadowOf(find(player.getWindow().getDecorView(), VideoView.class)).getVideoPath());
    }

    @Test
    public void progressShowsAndAPausedDownloadResumesWhereItStopped() throws IOException {
        // At the shadow's 4096-byte blocks, 8×1024×1024 blocks make 32 GB and 3×1024×1024 free
        // blocks make 12 GB, leaving 20 GB used, the values asserted below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8 * 1024 * 1024, 3 * 1024 * 1024, 3 * 1024 * 1024);
        // A limited rate keeps the download running long enough to see its progress and pause it.
        server.setFileRate(2048);
        startDownload("m1");
        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent());
        assertTrue(screens.runUntil(5000, () -> text(downloads, R.id.tv_file_speed).endsWith("/S")));
        assertEquals(String.format(downloads.getString(R.string.download_task_num), 1), text(downloads, R.id.tv_download_num));
        assertTrue(text(downloads, R.id.tv_download_speed).endsWith("/S"));
        assertEquals(downloads.getString(R.string.pause), text(downloads, R.id.is_start_pause));
        assertTitles(downloads, 1, 0);
        assertEquals("20.00GB " + downloads.getString(R.string.setting_storage_used), text(downloads, R.id.tv_useed));
        assertEquals("12.00GB " + downloads.getString(R.string.setting_storage_left), text(downloads, R.id.tv_total));

        downloads.findViewById(R.id.is_start_pause).performClick();
        // The downloader works on its own threads, so this wait has to be real time rather than
        // run time.
        sleep(4500);   // longer than the rest of the file takes at this rate
        screens.run(500);
        assertEquals(downloads.getString(R.string.download_paused), text(downloads, R.id.tv_file_speed));
        assertEquals(downloads.getString(R.string.download_status_download), text(downloads, R.id.is_start_pause));
        assertEquals(downloads.getString(R.string.download__task_empty), text(downloads, R.id.tv_download_speed));
        File file = new File(StoragePaths.downloadDir, FILM_FILE);
        // No finished file after the wait shows that the pause stopped the transfer.
        assertFalse(file.exists());

        server.setFileRate(0);
        downloads.findViewById(R.id.is_start_pause).performClick();
        assertTrue(screens.runUntil(10000, file::exists));
        // After resuming at rate 0, the whole file matches the served bytes.
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        screens.run(300);
        assertTitles(downloads, 0, 1);
    }

    @Test
    public void aLinkThatFailsOnResumeEndsInErrorAndRetryDownloads() {
        server.setFileRate(2048);
        startDownload("m1");
        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent());
        assertTrue(screens.runUntil(5000, () -> text(downloads, R.id.tv_file_speed).endsWith("/S")));
        downloads.findViewById(R.id.is_start_pause).performClick();
        // Half a second of real time passes before the server starts refusing, so the resume is
        // the first request to meet the refusal.
        sleep(500);   // the paused download lets go of its connection
        screens.run(300);

        // Any code other than StubServer.OK makes the server refuse; the resume below then ends in
        // the error state.
        server.setResultCode("5000");
        downloads.findViewById(R.id.is_start_pause).performClick();
        assertTrue(screens.runUntil(5000, () -> downloads.getString(R.string.download_status_error).equals(text(downloads, R.id.tv_file_speed))));
        assertEquals(downloads.getString(R.string.download_status_retry), text(downloads, R.id.is_start_pause));

        server.setResultCode(StubServer.OK);
        server.setFileRate(0);
        downloads.findViewById(R.id.is_start_pause).performClick();
        // Waits until the file holds exactly as many bytes as were served.
        assertTrue(screens.runUntil(10000, () -> new File(StoragePaths.downloadDir, FILM_FILE).length() == served.length));
    }

    @Test
    public void aFinishedDownloadWhoseFileWasRemovedIsOfferedAndDownloadedAgain() {
        startDownload("m1");
        File file = new File(StoragePaths.downloadDir, FILM_FILE);
        assertTrue(screens.runUntil(10000, file::exists));
        // The task stays finished while its file is gone, the case the downloads screen must
        // detect.
        assertTrue(file.delete());

        Activity downloads = screens.start(DownLoadMainActivity.class, new Intent().putExtra("notice", 1));
        screens.run(300);
        // The screen reports the removed file and offers a fresh download on the play button.
        assertEquals(downloads.getString(R.string.download_loacl_file_remove), text(downloads, R.id.tv_status));
        assertEquals(downloads.getString(R.string.download_status_download), text(downloads, R.id.tv_play));
        downloads.findViewById(R.id.tv_play).performClick();
        assertTrue(screens.runUntil(10000, () -> file.length() == served.length));
    }

    @Test
    public void aFinishedEpisodeInTheSeriesPopupOpensTheDownloadedTab() {
        // s1 is a series, so the download button opens an episode popup instead of starting a
        // download.
        Activity details = details("s1");
        details.findViewById(R.id.iv_download).performClick();
        episodeButton().performClick();
        File file = new File(StoragePaths.downloadDir, "Coastline.S01E01.mp4");
        assertTrue(screens.runUntil(10000, file::exists));

        details.findViewById(R.id.iv_download).performClick();
        screens.run(300);
        // Tapping an episode that is already downloaded opens the downloads screen on its
        // downloaded tab, page 1, instead of downloading again.
        episodeButton().performClick();
        Activity downloads = screens.follow();
        assertTrue(downloads instanceof DownLoadMainActivity);
        screens.run(300);
        assertEquals(1, ((ViewPager) downloads.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Coastline.S01E01.mp4", text(downloads, R.id.tv_file_name));

        // the finished episode's row, reused for an episode not downloaded, shows its label again
        RecyclerView list = (RecyclerView) episodeButton().getParent().getParent().getParent();
        // The three getParent calls climb from the button to the list, so they depend on how
        // deeply the row layout nests the button.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_play_bt_one)).getText().toString());
    }

    @Test
    public void aSeedLinkTheServerRefusesCreatesNoTask() {
        Activity details = details("m1");
        // The refusal is set after the details have loaded, so only the tap's seed-link request is
        // refused.
        server.setResultCode("5000");
        details.findViewById(R.id.iv_download).performClick();
        screens.run(1000);
        assertEquals(details.getString(R.string.download_create_task_fail), ShadowToast.getTextOfLatestToast());
        // The failed creation leaves no task behind in the downloader.
        assertTrue(DownloadManager.getInstance().getAllTasks().isEmpty());
    }

    /**
     * Wraps the interruption in an unchecked exception, so tests need not declare it.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No download left from another test; storage access granted. */
    static void clearDownloads() {
        // Tasks from earlier tests live on in the shared DownloadManager; each is deleted by id,
        // with true passed as the second argument.
        for (DownloadTask task : DownloadManager.getInstance().getAllTasks()) {
            DownloadManager.getInstance().delete(task.getId(), true);
        }
        // The permission is granted every time, so no download is refused for lack of storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startDownload(String filmId) {
        startDownload(screens, filmId);
    }

    private Activity details(String filmId) {
        return details(screens, filmId);
    }

    /** Opens a film's details and taps its download button (one seed: the download starts at once). */
    static void startDownload(Screens screens, String filmId) {
        // Waits until the task for the first seed, filmId-s1, exists; a film whose seed is named
        // differently times out after five seconds.
        details(screens, filmId).findViewById(R.id.iv_download).performClick();
        assertTrue(screens.runUntil(5000, () -> FileUtils.findDownloadTask(filmId + "-s1") != null));
    }

    static Activity details(Screens screens, String filmId) {
        Activity details = screens.start(VideoDetailsActivity.class, new Intent().putExtra("filmId", filmId));
        // The download button is shown only once the details have loaded, so callers can tap it
        // straight away.
        assertTrue(screens.runUntil(10000, () -> details.findViewById(R.id.iv_download).isShown()));
        return details;
    }

    /** The first link button of the first episode in the series download popup. */
    private View episodeButton() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        // The popup's list is never laid out in the test, and without these two calls it has no
        // children. measure(0, 0) passes UNSPECIFIED for both sides, and the 1000 by 1000 layout
        // gives the rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0).findViewById(R.id.tv_play_bt_one);
    }

    static void assertTitles(Activity downloads, int downloading, int downloaded) {
        ViewPager pager = downloads.findViewById(R.id.pager);
        // Each title is the label followed by the count in brackets; one download in progress
        // gives the downloading label plus (1).
        assertEquals(downloads.getString(R.string.downloading) + "(" + downloading + ")", pager.getAdapter().getPageTitle(0));
        assertEquals(downloads.getString(R.string.downloaded) + "(" + downloaded + ")", pager.getAdapter().getPageTitle(1));
    }

    /** Text of the first shown view with this id (the pages share row ids). */
    static String text(Activity activity, int id) {
        // Returning an empty string instead of null when nothing matches keeps the runUntil
        // conditions free of null checks. A matching view that is not a TextView fails the cast.
        View v = findShown(activity.getWindow().getDecorView(), id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static View findShown(View v, int id) {
        // A view that is not VISIBLE is skipped along with its whole subtree. Otherwise the search
        // is depth-first, parent before children, and the first match wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Returns the first view of the type in depth-first order, parent before children, or null
        // when there is none; visibility is not checked.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
