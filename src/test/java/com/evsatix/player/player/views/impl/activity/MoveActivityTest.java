/*
 * Tests moving a video from the play list into a user folder through the move screen, and making a
 * new folder from inside that picker. Each test starts from fresh storage holding one folder,
 * Trips, and two videos, with the play list open. moveA opens the a.mp4 row's menu, taps Move and
 * follows the started MoveActivity. Results are checked both on screen and in PlayFolderStore,
 * which both screens read.
 */
package com.evsatix.player.player.views.impl.activity;

import static com.evsatix.player.player.views.impl.activity.PlayListScreens.follow;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.freshStorage;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.nameDialogOk;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.open;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.row;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.rows;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.settle;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.tap;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.text;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.vplayme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoveActivityTest {

    private PlayFolderStore store;
    /**
     * Kept as a controller so the test can pause, stop and later restart the same play list.
     */
    private ActivityController<PlayListActivity> playList;

    @Before
    public void setUp() throws Exception {
        // Runs before the store is fetched and the files are made, so nothing from an earlier test
        // remains.
        freshStorage();
        store = PlayFolderStore.getInstance(RuntimeEnvironment.getApplication());
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Trips");
        video("a.mp4");
        video("b.mp4");
        playList = open(PlayListActivity.class, new Intent());
    }

    /** The move screen opened from the menu of the video a.mp4 in the play list. */
    private ActivityController<MoveActivity> moveA() {
        row(playList.get(), "a.mp4").findViewById(R.id.more_iv).performClick();
        settle();
        tap(playList.get(), R.string.hud_menu_move);
        // The play list is paused and stopped before following, as happens when a new screen
        // covers it. It is restarted later to show the result of the move.
        playList.pause().stop();
        return follow(MoveActivity.class);
    }

    @Test
    public void aPickedFolderReceivesTheVideo() {
        MoveActivity move = moveA().get();
        // Only user folders are offered as targets, and ll_move_out stays hidden when moving from
        // the top-level list.
        assertEquals(Arrays.asList("Trips"), rows(move, R.id.er_all_folder));
        assertEquals(View.GONE, move.findViewById(R.id.ll_move_out).getVisibility());

        row(move, "Trips").performClick();
        settle();
        assertTrue(move.isFinishing());
        // Trips is the only default folder, so index 0 gives its id.
        long trips = store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).get(0).getId();
        assertEquals("a.mp4", store.queryVideos(trips).get(0).getFileName());

        // Running the restart lifecycle lets the play list show the moved video inside Trips
        // instead of as its own row.
        playList.restart().start().resume();
        settle();
        assertEquals(Arrays.asList("Trips", "b.mp4"), rows(playList.get(), R.id.play_list_rcv));
        // The count text uses the plural form even for one video.
        assertEquals("1 videos", text(row(playList.get(), "Trips"), R.id.filecount_tv));
    }

    @Test
    public void aFolderMadeInThePickerIsOffered() {
        MoveActivity move = moveA().get();
        move.findViewById(R.id.ll_new_folder).performClick();
        settle();
        // A name made only of a space is refused with the none message. The dialog is used again
        // for the next name without being reopened.
        nameDialogOk(move, " ");
        assertEquals(move.getString(R.string.playfolder_none), ShadowToast.getTextOfLatestToast());

        nameDialogOk(move, "Films");
        // New folders are added after the existing ones.
        assertEquals(Arrays.asList("Trips", "Films"), rows(move, R.id.er_all_folder));

        move.findViewById(R.id.ll_new_folder).performClick();
        settle();
        // A duplicate name is refused, and the store still holds just two folders.
        nameDialogOk(move, "Films");
        assertEquals(move.getString(R.string.playfolder_repeat), ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).size());
    }
}
