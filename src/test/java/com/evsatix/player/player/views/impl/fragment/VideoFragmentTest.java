/*
 * Checks the channel tabs in MainActivity's ViewPager: a Hot tab always comes first, and the
 * server's category list is added only when the fbAuditFlag preference is 1 or the fb_audit_flag
 * RxBus event arrives. Tests set that flag in SharedPrefs before start(), which launches
 * MainActivity and keeps its mViewPager. titles() then reads the adapter's page titles. The
 * @Before removes the cached channel list, and the @After restores normal server answers.
 */
package com.evsatix.player.player.views.impl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.MainActivity;
import com.evsatix.player.bean.EventFBAuditFlag;
import com.evsatix.player.bean.VideoTypeResultBean;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.host.AppContexts;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.hwangjr.rxbus.RxBus;
import com.vplayme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The channel tabs of the main screen (VideoFragment), each page a channel's HotVideoFragment. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    /**
     * These are the expected titles in order, Hot first. Index 3 is Action and index 6 is
     * Documentary, which the tests below rely on.
     */
    private static final List<String> ALL = Arrays.asList("Hot", "Movies", "TV Series", "Action", "Drama",
            "Comedy", "Documentary", "Animation");

    private final Screens screens = new Screens("test");
    private ViewPager pager;

    @Before
    public void noCachedChannels() {
        AppContexts.fill();
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).remove(VideoTypeResultBean.VIDEOTYPERESULTBEAN);
    }

    @After
    public void serverAnswers() {
        AppHostPlugin.server().setResultCode(null);
    }

    @Test
    public void hotTabFirstThenTheServersCategoriesWhenTheAuditFlagAllows() {
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        start();
        screens.runUntil(30000, () -> titles().size() > 1);
        assertEquals(ALL, titles());
        assertEquals(0, pager.getCurrentItem());
        // each page is the HotVideoFragment of its channel id
        pager.setCurrentItem(3);
        // Only a fragment whose user-visible hint is set counts, so pages kept alive off screen
        // are left out.
        screens.run(500);
        List<String> shown = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) screens.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof HotVideoFragment && f.getUserVisibleHint()) {
                shown.add(f.getArguments().getString("id") + ":" + f.getArguments().getString("name"));
            }
        }
        assertEquals(Collections.singletonList("3:Action"), shown);
    }

    @Test
    public void withoutTheFlagOnlyTheHotTabUntilTheFlagArrives() {
        start();
        screens.runUntil(30000, () -> titles().size() > 0);
        screens.run(500);
        assertTrue(AppHostPlugin.server().requests().contains("gbox/category/list.action"));
        assertEquals(Collections.singletonList("Hot"), titles());

        // the app's start posts the flag once the server's config allows the categories
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        RxBus.get().post("fb_audit_flag", new EventFBAuditFlag(true));
        screens.run(500);
        assertEquals(ALL, titles());
    }

    @Test
    public void failedChannelListStillGivesTheHotTab() {
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        AppHostPlugin.server().setResultCode("5000");
        start();
        // The wait is on the adapter, not on a second title, because a failed category request
        // must still yield an adapter holding only Hot.
        screens.runUntil(30000, () -> pager.getAdapter() != null);
        assertEquals(Collections.singletonList("Hot"), titles());
    }

    @Test
    public void categoryIconOpensTheCategoryScreenWhoseMoreSelectsThatChannel() {
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        start();
        screens.runUntil(30000, () -> titles().size() > 1);
        screens.current.findViewById(R.id.icon_category).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoTypeActivity.class.getName(), started.getComponent().getClassName());

        shadowOf(screens.current).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data", "6"));
        screens.run(300);
        assertEquals("Documentary", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    private void start() {
        screens.start(MainActivity.class, null);
        pager = screens.current.findViewById(R.id.mViewPager);
    }

    private List<String> titles() {
        List<String> list = new ArrayList<>();
        // Checking for null inside the loop condition gives an empty list before the adapter is
        // set, which the runUntil waits depend on.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            list.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return list;
    }
}
