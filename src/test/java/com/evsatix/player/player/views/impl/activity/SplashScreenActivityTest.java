/*
 * Tests the two ways out of the splash screen, driven through the Screens helper. A tap on the
 * splash image of a film-type intent starts the film's details screen and the main screen, then
 * finishes the splash. A tap on Skip starts only the main screen. After each path, the helper runs
 * 4000 ms, and the test checks that no further start shows up in that activity's queue.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evsatix.player.MainActivity;
import com.evsatix.player.host.Screens;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The server's splash screen: a tap on it opens its film above the main screen; Skip leaves. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Screens screens = new Screens("splash-test");

    @Test
    public void tapOnTheFilmSplashOpensTheFilmOverMainAndSkipOpensMain() {
        // A film-type intent; its link value reappears as the details screen's filmId extra.
        Intent film = new Intent().putExtra("type", SplashScreenActivity.LINK_TYPE_FILM).putExtra("link", "s1");
        Activity splash = screens.start(SplashScreenActivity.class, film);
        splash.findViewById(R.id.iv_splash).performClick();
        ShadowActivity shadow = shadowOf(splash);
        // the latest start first: the film's details, then the main screen under them
        Intent details = shadow.getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("s1", details.getStringExtra("filmId"));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has handed over to the other screens.
        assertTrue(splash.isFinishing());
        // 4000 ms pass on the helper's clock; no further start may appear afterwards.
        screens.run(4000);
        assertNull("its timer is stopped", shadow.getNextStartedActivity());

        // A second splash from the same intent; its shadow has its own queue of started intents.
        Activity skipped = screens.start(SplashScreenActivity.class, film);
        skipped.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
        screens.run(4000);
        assertNull("started once", shadowOf(skipped).getNextStartedActivity());
    }
}
