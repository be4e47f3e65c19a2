/*
 * Robolectric test of MainActivity. It starts the screen with an empty intent, switches the bottom
 * tabs and checks which tagged fragment is shown or hidden. It walks Back through the 3D list's
 * detail panel, then taps each entry button to check which activity it launches and that the
 * launched activity starts without finishing.
 */
package com.evsatix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.evsatix.player.host.Screens;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.player.views.impl.activity.PlayListActivity;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivity;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its two tabs, Back offered to the shown fragment first, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Screens screens = new Screens("main-test");

    @Test
    public void tabsSwitchBetweenVideoAnd3dAndBackGoesToTheShownFragmentFirst() {
        MainActivity main = (MainActivity) screens.start(MainActivity.class, new Intent());
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment video = fragments.findFragmentByTag("tab_video");
        assertTrue(video instanceof VideoFragment && video.isVisible());
        assertNull("the 3D tab loads only once opened", fragments.findFragmentByTag("tab_3d"));

        // Tab switches commit fragment transactions through the main looper, so each click is
        // followed by 200 ms of looper time before the fragments are inspected.
        main.findViewById(R.id.btn_main_3d).performClick();
        screens.run(200);
        Fragment td = fragments.findFragmentByTag("tab_3d");
        assertTrue(td instanceof TdVideoFragment && td.isVisible());
        // Switching hides the other fragment rather than removing it, so the same video instance
        // is checked again after switching back.
        assertTrue(video.isHidden() && main.findViewById(R.id.btn_main_3d).isSelected());

        main.findViewById(R.id.btn_main_video).performClick();
        screens.run(200);
        assertTrue(video.isVisible() && td.isHidden() && main.findViewById(R.id.btn_main_video).isSelected());
        main.findViewById(R.id.btn_main_3d).performClick();
        screens.run(200);
        assertTrue(td.isVisible() && video.isHidden());

        // a film of the 3D list opens its detail panel; Back closes the panel, not the screen
        RecyclerView list = td.getView().findViewById(R.id.td_data_rv);
        // Child 1 is tapped below, so at least two rows must be bound; the list fills from the
        // server's answer, hence the wait of up to 5 s.
        assertTrue(screens.runUntil(5000, () -> list.getChildCount() > 1));
        list.getChildAt(1).performClick();
        // The 1000 ms runs let the panel open, and later close, before each Back is judged.
        screens.run(1000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        screens.run(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void entriesOpenSearchWithAnEmptyKeywordPlayListDownloadsAndSettings() {
        Activity main = screens.start(MainActivity.class, new Intent());
        int[] buttons = {R.id.btn_main_search, R.id.btn_main_playlist, R.id.btn_main_download, R.id.btn_main_settings};
        Class<?>[] screensOpened = {SearchResultActivity.class, PlayListActivity.class, DownLoadMainActivity.class,
                SettingMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Peek leaves the started intent queued, so follow below can still take it and build
            // the opened activity.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(screensOpened[i].getName(), next.getComponent().getClassName());
            // Only the search entry carries a keyword, and it must be the empty string.
            if (i == 0) {
                assertEquals("", next.getStringExtra(SearchResultActivity.EXTRA_DATA_KEY));
            }
            Activity opened = screens.follow();
            assertFalse(screensOpened[i].getSimpleName(), opened.isFinishing());
            // follow made the opened screen current; putting the main screen back keeps current on
            // the screen whose buttons are being tapped.
            screens.current = main;
        }
    }
}
