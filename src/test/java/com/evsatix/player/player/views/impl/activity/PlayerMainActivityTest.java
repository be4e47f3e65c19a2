/*
 * Tests the video player screen on entries taken from the play-list store. Before each test, a
 * file is inserted with a stored position of 5000 ms and a listener is registered on the RxBus for
 * the two play-time tags. Each test starts the player with a PlayBean, moves or triggers the
 * shadow video view, closes the screen, and then reads the position column straight from the
 * database and checks which event was posted. The listener is unregistered after each test, so
 * events from one test never land in another test's list.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.evsatix.player.bean.EventNormalPlayTime;
import com.evsatix.player.bean.EventPlayFolderPlayTime;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.scan.model.ScanItem;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.vplayme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The player on a play-list video: it resumes where the list left it and stores where it stops. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayFolderStore store;
    private String path;
    /**
     * Filled by the listener; the tests check that exactly one event is posted per close and what
     * its type is.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * RxBus delivers to these methods by tag and parameter type, so each event type reaches only
     * the method declared for it.
     */
    private final Object listener = new Object() {
        @Subscribe(tags = {@Tag("update_normal_play_time")})
        public void normal(EventNormalPlayTime e) {
            events.add(e);
        }

        @Subscribe(tags = {@Tag("update_normal_play_folder_time")})
        public void folder(EventPlayFolderPlayTime e) {
            events.add(e);
        }
    };

    @Before
    public void aVideoInThePlayList() throws IOException {
        File file = new File(app.getFilesDir(), "Harbor.Lights.mp4");
        // Creates an empty file; createNewFile leaves an existing file as it is.
        file.createNewFile();
        path = file.getAbsolutePath();
        store = PlayFolderStore.getInstance(app);
        store.insertVideo(new ScanItem(file));
        // Assumes the inserted video is the first one the store returns for query 0.
        CacheVideoEntity stored = store.queryVideos(0).get(0);
        // A stored position of 5000 lets the first test check that the player starts from it
        // rather than from zero.
        stored.setPlayPosition(5000);
        store.updatePlayPosition(stored);
        // Registered only after the store is set up and unregistered in stopListening, so the
        // listener never outlives a test.
        RxBus.get().register(listener);
    }

    @After
    public void stopListening() {
        RxBus.get().unregister(listener);
    }

    private ActivityController<PlayerMainActivity> play(PlayFolder entry) {
        // setup runs create through resume, so the player has read the extra and set up its video
        // view before any assertion runs.
        return Robolectric.buildActivity(PlayerMainActivity.class,
                new Intent(app, PlayerMainActivity.class).putExtra("extar_video", new PlayBean(10112, entry))).setup();
    }

    private ShadowVideoView video(ActivityController<PlayerMainActivity> player) {
        return shadowOf((VideoView) player.get().findViewById(R.id.vv_player));
    }

    private void close(ActivityController<PlayerMainActivity> player) {
        // Back is pressed before the lifecycle ends, the path on which the tests expect the
        // position to be saved and the event posted; idle then runs whatever the main looper still
        // holds before anything is asserted.
        player.get().onBackPressed();
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long storedPosition() {
        // Reads the column with SQL instead of through the store, so the test sees exactly what
        // was persisted for this path.
        android.database.Cursor c = store.getReadableDatabase().rawQuery(
                "SELECT play_position FROM cache_video WHERE path = ?", new String[]{path});
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void singleVideoResumesAtItsPositionAndStoresWhereItStops() {
        ActivityController<PlayerMainActivity> player = play(store.queryVideoEntries(0).get(0));
        ShadowVideoView video = video(player);
        assertEquals(path, video.getVideoPath());
        // The START state together with position 5000 shows that playback began at the stored
        // position.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(5000, ((VideoView) player.get().findViewById(R.id.vv_player)).getCurrentPosition());

        ((VideoView) player.get().findViewById(R.id.vv_player)).seekTo(42000);
        close(player);
        assertEquals(42000, storedPosition());
        assertEquals(1, events.size());
        // A loose video posts the normal play-time event.
        assertTrue(events.get(0) instanceof EventNormalPlayTime);
    }

    @Test
    public void videoOfAFolderStoresItsPositionAsTheFolders() {
        long folderId = store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Harbor");
        // Once the video is in a folder, queryFolders returns that folder as the entry and the
        // player plays the video inside it.
        store.moveVideo(path, folderId);
        ActivityController<PlayerMainActivity> player = play(store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).get(0));
        assertEquals(path, video(player).getVideoPath());

        ((VideoView) player.get().findViewById(R.id.vv_player)).seekTo(7000);
        close(player);
        assertEquals(7000, storedPosition());
        assertEquals(1, events.size());
        // A folder entry posts the folder event instead of the normal one.
        assertTrue(events.get(0) instanceof EventPlayFolderPlayTime);
    }

    @Test
    public void videoPlayedToItsEndStartsOverNextTimeAndAnErrorLeavesWithAMessage() {
        ActivityController<PlayerMainActivity> player = play(store.queryVideoEntries(0).get(0));
        // The completion listener is called straight from the shadow, with no player argument.
        video(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After completion the stored position is 0, so the next play starts from the beginning.
        assertEquals(0, storedPosition());

        ActivityController<PlayerMainActivity> broken = play(store.queryVideoEntries(0).get(0));
        // An error with what 1 and extra 0 finishes the screen and shows the loading-failure
        // toast.
        video(broken).getOnErrorListener().onError(null, 1, 0);
        assertTrue(broken.get().isFinishing());
        assertEquals(app.getString(R.string.video_loading_fail), ShadowToast.getTextOfLatestToast());
    }
}
