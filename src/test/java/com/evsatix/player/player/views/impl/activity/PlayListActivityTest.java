/*
 * Covers the play list screen from end to end. It checks how the screen merges user folders from
 * PlayFolderStore with video files found in storage, the folder-name dialog's checks, renaming and
 * deleting rows, moving a video to the private folder, and playback with a remembered position.
 * Every test starts from freshStorage and makes its files and folders before opening the screen,
 * because the list is read when the screen opens. Row lookups, menu taps and the name dialog come
 * from PlayListScreens, and settle follows each click that opens a menu or dialog.
 */
package com.evsatix.player.player.views.impl.activity;

import static com.evsatix.player.player.views.impl.activity.PlayListScreens.follow;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.freshStorage;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.nameDialog;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.dialogName;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.nameDialogOk;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.open;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.row;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.rows;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.settle;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.tap;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.text;
import static com.evsatix.player.player.views.impl.activity.PlayListScreens.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.VideoView;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.vplayme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    /**
     * Fetched after freshStorage, so it sees the cleared database.
     */
    private PlayFolderStore store;

    @Before
    public void setUp() throws Exception {
        freshStorage();
        store = PlayFolderStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns a new controller on each call; opening again is how tests see what a later visit
     * would list.
     */
    private ActivityController<PlayListActivity> playList() {
        return open(PlayListActivity.class, new Intent());
    }

    @Test
    public void listsTheUserFoldersThenTheVideosOfTheStorageFolder() throws Exception {
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Trips");
        // Videos in the download subfolder are listed too, while notes.txt is not, as the row list
        // below shows.
        File b = video("download/b.mkv");
        File gone = video("a.mp4");
        video("download/notes.txt");
        // Gives b.mkv a duration of 596000 ms, shown as 09:56 (596 s is 9 min 56 s). a.mp4 gets no
        // duration.
        ShadowMediaMetadataRetriever.addMetadata(b.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "596000");
        PlayListActivity activity = playList().get();

        // Folders come first, then videos.
        assertEquals(Arrays.asList("Trips", "a.mp4", "b.mkv"), rows(activity, R.id.play_list_rcv));
        assertEquals("0 videos", text(row(activity, "Trips"), R.id.filecount_tv));
        // With no saved position, the played part reads 00:00.
        assertEquals("00:00 / 09:56", text(row(activity, "b.mkv"), R.id.time_tv));
        // The size text has one decimal place and a KB unit.
        assertEquals("2.0KB", text(row(activity, "b.mkv"), R.id.length_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_videolist_empty).getVisibility());

        // a file deleted outside the app leaves the list at the next visit
        gone.delete();
        // A new screen scans again, so the deleted a.mp4 drops out while the Trips folder stays.
        ActivityController<PlayListActivity> again = playList();
        assertEquals(Arrays.asList("Trips", "b.mkv"), rows(again.get(), R.id.play_list_rcv));
    }

    @Test
    public void withoutStorageAccessOnlyTheEmptyViewShows() throws Exception {
        // Without write access the screen shows only the empty view, even though a.mp4 exists.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video("a.mp4");
        PlayListActivity activity = playList().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_videolist_empty).getVisibility());
        assertEquals(Collections.emptyList(), rows(activity, R.id.play_list_rcv));
    }

    @Test
    public void aBlankNameIsRefusedAndANewFolderIsListedOnce() throws Exception {
        video("a.mp4");
        PlayListActivity activity = playList().get();
        activity.findViewById(R.id.create_folder_ll).performClick();
        settle();

        // A name of only whitespace is refused: the dialog stays open and nothing is stored.
        nameDialogOk(activity, "   ");
        assertEquals(activity.getString(R.string.playfolder_none), ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog(activity).getDialog().isShowing());
        assertTrue(store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).isEmpty());

        nameDialogOk(activity, "Trips");
        // A valid name closes the dialog, and the new folder is listed before the video.
        assertNull(nameDialog(activity));
        assertEquals(Arrays.asList("Trips", "a.mp4"), rows(activity, R.id.play_list_rcv));

        // the same name again: the repeat message, no second folder
        activity.findViewById(R.id.create_folder_ll).performClick();
        settle();
        // The dialog reopens empty rather than with the last name.
        assertEquals("", dialogName(activity));
        nameDialogOk(activity, "Trips");
        assertEquals(activity.getString(R.string.playfolder_repeat), ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).size());
    }

    @Test
    public void renameChangesTheRowThatWasPressed() throws Exception {
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Alpha");
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Beta");
        File clip = video("clip.mp4");
        PlayListActivity activity = playList().get();

        // A long press opens a folder row's menu, while video rows use their more button instead.
        row(activity, "Beta").performLongClick();
        settle();
        tap(activity, R.string.hud_menu_rename);
        // The dialog is prefilled with the current name.
        assertEquals("Beta", dialogName(activity));
        nameDialogOk(activity, "Gamma");
        // The renamed folder keeps its place between Alpha and the video.
        assertEquals(Arrays.asList("Alpha", "Gamma", "clip.mp4"), rows(activity, R.id.play_list_rcv));

        // a video row: the file itself is renamed, its extension kept
        row(activity, "clip.mp4").findViewById(R.id.more_iv).performClick();
        settle();
        tap(activity, R.string.hud_menu_rename);
        // For a video only the base name is offered, and the .mp4 extension is added back on save.
        assertEquals("clip", dialogName(activity));
        nameDialogOk(activity, "holiday clip");
        assertEquals(Arrays.asList("Alpha", "Gamma", "holiday clip.mp4"), rows(activity, R.id.play_list_rcv));
        // The file itself is renamed on disk, not just relabelled in the list.
        assertFalse(clip.exists());
        assertTrue(new File(clip.getParentFile(), "holiday clip.mp4").exists());

        // A fresh screen lists the renamed file as found on disk.
        ActivityController<PlayListActivity> again = playList();
        assertEquals(Arrays.asList("Alpha", "Gamma", "holiday clip.mp4"), rows(again.get(), R.id.play_list_rcv));
    }

    @Test
    public void aDeletedFolderLeavesTheList() throws Exception {
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Old");
        store.insertFolder(PlayFolder.FOLDER_TYPE_DEFAULT, "Kept");
        video("a.mp4");
        PlayListActivity activity = playList().get();

        row(activity, "Old").performLongClick();
        settle();
        tap(activity, R.string.hud_menu_delete);
        // Delete asks for confirmation; OK removes the folder from both the screen and the store.
        tap(activity, R.string.ok);

        assertEquals(Arrays.asList("Kept", "a.mp4"), rows(activity, R.id.play_list_rcv));
        assertEquals(1, store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).size());
        assertEquals("Kept", store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT).get(0).getName());
    }

    @Test
    public void moveToThePrivateFolderNeedsAPasswordFirst() throws Exception {
        video("a.mp4");
        video("b.mp4");
        PlayListActivity activity = playList().get();

        row(activity, "a.mp4").findViewById(R.id.more_iv).performClick();
        settle();
        tap(activity, R.string.hud_menu_private);
        // Without a password the menu starts the password screen and moves nothing, so
        // queryVideos(0) still returns both videos.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivateScopeSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, store.queryVideos(0).size());

        // with a password the video goes into the private folder, out of the list
        ((PlayerApplication) activity.getApplication()).setSecret("1234");
        row(activity, "a.mp4").findViewById(R.id.more_iv).performClick();
        settle();
        tap(activity, R.string.hud_menu_private);
        // The moved video leaves the list at once, without reopening the screen.
        assertEquals(Collections.singletonList("b.mp4"), rows(activity, R.id.play_list_rcv));
        PlayFolder privateFolder = store.queryFolders(PlayFolder.FOLDER_TYPE_PRIVATE).get(0);
        assertEquals("a.mp4", privateFolder.getVideoList().get(0).getFileName());
    }

    @Test
    public void aTappedVideoPlaysInThePlayer() throws Exception {
        File clip = video("download/clip.mp4");
        PlayListActivity activity = playList().get();

        // The tap goes to content_fl, the row's content area.
        row(activity, "clip.mp4").findViewById(R.id.content_fl).performClick();
        PlayerMainActivity player = follow(PlayerMainActivity.class).get();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vv_player));
        // A local file is played by path rather than by URI.
        assertEquals(clip.getAbsolutePath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(player.isFinishing());
    }

    @Test
    public void whereThePlayerWasClosedShowsInTheRowAfterARestart() throws Exception {
        video("clip.mp4");
        ActivityController<PlayListActivity> list = playList();
        row(list.get(), "clip.mp4").findViewById(R.id.content_fl).performClick();
        // The list is paused and stopped, as if covered by the player.
        list.pause().stop();
        ActivityController<PlayerMainActivity> player = follow(PlayerMainActivity.class);
        ((VideoView) player.get().findViewById(R.id.vv_player)).seekTo(83_000);
        player.get().onBackPressed();
        // Both screens are destroyed after leaving with back, so the restarted list must read the
        // position from storage rather than memory.
        player.pause().stop().destroy();
        list.destroy();
        settle();

        PlayListActivity restarted = playList().get();
        // Only the prefix is checked, since no duration was set for this clip.
        assertTrue(text(row(restarted, "clip.mp4"), R.id.time_tv).startsWith("01:23 / "));

        // playing it again starts where it stopped
        row(restarted, "clip.mp4").findViewById(R.id.content_fl).performClick();
        PlayerMainActivity again = follow(PlayerMainActivity.class).get();
        // Playing again resumes at the saved position.
        assertEquals(83_000, ((VideoView) again.findViewById(R.id.vv_player)).getCurrentPosition());
    }
}
