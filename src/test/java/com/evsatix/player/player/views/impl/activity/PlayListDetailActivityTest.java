/*
 * Tests the folder detail screen reached the way a user reaches it. setUp fills the storage folder
 * and the store, opens the play list, taps the Trips row and follows the detail screen that the
 * tap started. The second test opens a row's more menu, moves the video out through the move
 * screen, then restarts the detail screen and reopens the play list to check both lists. Every
 * screen reads the same store singleton and the storage folder that freshStorage empties before
 * each test.
 */
package com.evsatix.player.player.views.impl.activity;

import static com.evsatix.player.player.views.impl.activity.PlayListScreens.follow;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.freshStorage;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.open;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.row;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.rows;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.settle;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.tap;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.model.ScanItem;
import com.vplayme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayListDetailActivityTest {

    /**
     * Taken from the application-wide singleton, so it holds what this test inserted and what the
     * screens write back.
     */
    private PlayFolderStore store;
    private ActivityController<PlayListDetailActivity> detail;

    /** Trips holds a.mp4 and c.mp4, b.mp4 is a single video; Trips opened from the play list. */
    @Before
    public void setUp() throws Exception {
        // Must come first: it sets the context StoragePaths reads and empties the folder, so files
        // from an earlier test never show up as rows.
        freshStorage();
        store = PlayFolderStore.getInstance(RuntimeEnvironment.getApplication());
        long trips = store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Trips");
        // Inserted as c then a, so the a.mp4, c.mp4 order asserted below is not simply the
        // insertion order.
        for (String name : new String[]{"c.mp4", "a.mp4"}) {
            File file = video(name);
            store.insertVideo(new ScanItem(file));
            store.moveVideo(file.getAbsolutePath(), trips);
        }
        // Only written to disk, never inserted into the store or moved; the second test still
        // expects it among the play list's loose rows.
        video("b.mp4");
        ActivityController<PlayListActivity> playList = open(PlayListActivity.class, new Intent());
        row(playList.get(), "Trips").performClick();
        // The list is paused and stopped before the detail screen is followed, in the order the
        // system would use when one screen covers another.
        playList.pause().stop();
        // Takes the intent the Trips tap queued, so it must run after the click, and only once per
        // started screen.
        detail = follow(PlayListDetailActivity.class);
    }

    @Test
    public void anOpenedFolderListsItsVideos() {
        assertEquals("Trips", ((TextView) detail.get().findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals(Arrays.asList("a.mp4", "c.mp4"), rows(detail.get(), R.id.rv_folder_videos));
        // With two videos in the folder, the empty-folder text stays hidden.
        assertEquals(View.GONE, detail.get().findViewById(R.id.tv_folder_empty).getVisibility());
    }

    @Test
    public void aVideoMovedOutGoesBackToThePlayList() {
        row(detail.get(), "a.mp4").findViewById(R.id.more_iv).performClick();
        // Lets the row's menu come up before tap looks for the move item by its text.
        settle();
        tap(detail.get(), R.string.hud_menu_move);
        // The detail screen is stopped before the move screen is followed; restart on the return
        // path below brings it back.
        detail.pause().stop();
        MoveActivity move = follow(MoveActivity.class).get();
        move.findViewById(R.id.ll_move_out).performClick();
        settle();
        // Moving out finishes the move screen on its own.
        assertTrue(move.isFinishing());

        // restart, start, resume is the return to the detail screen; settle lets it reload its
        // list from the store.
        detail.restart().start().resume();
        settle();
        assertEquals(Collections.singletonList("c.mp4"), rows(detail.get(), R.id.rv_folder_videos));
        PlayListActivity playList = open(PlayListActivity.class, new Intent()).get();
        // The folder row comes first, then the loose videos: a.mp4, which was just moved out, and
        // b.mp4, which was only ever on disk.
        assertEquals(Arrays.asList("Trips", "a.mp4", "b.mp4"), rows(playList, R.id.play_list_rcv));
    }
}
