/*
 * Follows the launch flow that starts at WelcomeActivity. The first start goes to GuideActivity
 * and then MainActivity, a later start goes through SplashScreenActivity, and with splash ads
 * switched on the welcome screen still leaves by its timer. Screens starts each activity with a
 * launcher intent, and followWithin waits for the next activity to start, returning null if none
 * starts in time. The tests share the application's "config" preferences and the AdSwitchManager
 * singleton, so a test that opens a switch closes it again in finally.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.evsatix.player.MainActivity;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.models.data.SplashScreenModel;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The launcher against the stand-in server: first start of a version through the guide, the next
 * start through the server's splash screen, and the splash ads that never arrive. The first test of
 * this JVM gets the full app start; the other keeps what that start set up, as the app's process
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void fullStart() {
        // Set once, before the application for the first test is created, so that start takes the
        // named-process path.
        System.setProperty("vplayme.namedProcess", "true");
    }

    private final Screens screens = new Screens("welcome-test");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the store whose first_start_code and ad_swtich_json keys the
     * tests read and write.
     */
    private final SharedPreferences config = app.getSharedPreferences("config", 0);

    private static Intent launcher() {
        // ACTION_MAIN with CATEGORY_LAUNCHER, the intent the home screen sends, so WelcomeActivity
        // sees an ordinary launch.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstStartOpensTheGuideWhoseLastPageOpensMainAndTheNextStartShowsTheServersSplash() {
        screens.start(WelcomeActivity.class, launcher());
        Activity guide = screens.followWithin(8000);
        assertTrue(guide instanceof GuideActivity);
        // The first start records first_start_code as 1; the other tests write that same value to
        // skip the guide.
        assertEquals(1, config.getInt("first_start_code", 0));

        // Back does not leave the guide; the button of its last page opens the main screen
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full press, down then up, because Activity handles Back on the up event; the guide
        // must still not be finishing.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isFinishing());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Index 2 is the guide's last page; the run lets the pager settle before its start button
        // is tapped.
        screens.run(300);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(screens.followWithin(1000) instanceof MainActivity);
        assertTrue(guide.isFinishing());

        // the first start stored the server's splash (catalogue: image splash.jpg, film "s1");
        // the next start shows it, and it leaves for the main screen after its time
        assertTrue(new File(app.getFilesDir(), "splash_screen.jpg").exists());
        screens.start(WelcomeActivity.class, launcher());
        Activity splash = screens.followWithin(8000);
        assertTrue(splash instanceof SplashScreenActivity);
        // type 1 and link s1 come from the splash stored during the first start.
        assertEquals(1, splash.getIntent().getIntExtra("type", 0));
        assertEquals("s1", splash.getIntent().getStringExtra("link"));
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
        // Nothing may start within 2.5 s, and MainActivity must start in the following second, so
        // the splash leaves between 2.5 and 3.5 s.
        assertFalse(screens.runUntil(2500, () -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(screens.followWithin(1000) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdsSwitchedOnBringNoAdAndTheScreenLeavesAfterItsTimerNotAfterBack() {
        // a full start in this JVM fetches the server's switches (all closed): let them land first
        screens.runUntil(5000, () -> config.contains("ad_swtich_json"));
        // A short run after the switches land, so their write is finished before the test replaces
        // them.
        screens.run(300);
        AdSwitchManager ads = AdSwitchManager.getInstance();
        // Opens switch 1 with showSecond 3 and showCount 2; the refresh takes effect later, so the
        // next line polls until getSwitch(1) reports open.
        ads.refresh("[{\"adTypeId\":1,\"adPlatform\":\"facebook\",\"switchState\":1,\"showSecond\":3,\"showCount\":2}]");
        assertTrue(screens.runUntil(2000, () -> ads.getSwitch(1).opened()));
        // Marks the guide as seen, so this start takes the welcome path instead of the guide.
        config.edit().putInt("first_start_code", 1).commit();
        try {
            Activity welcome = screens.start(WelcomeActivity.class, launcher());
            // For 4.5 s nothing starts, the ad layout stays hidden and the normal layout shows.
            assertFalse(screens.runUntil(4500, () -> shadowOf(app).peekNextStartedActivity() != null));
            assertEquals(View.GONE, welcome.findViewById(R.id.rl_fb_layout).getVisibility());
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.rl_wel_normal_layout).getVisibility());
            // MainActivity follows within 1.5 s more, so the timer fires between 4.5 and 6 s after
            // the start.
            assertTrue(screens.followWithin(1500) instanceof MainActivity);

            // a welcome screen left by Back starts nothing when its timer would have run out
            ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup();
            // This activity is built outside Screens, then left by Back and taken through pause,
            // stop and destroy; for seven seconds afterwards no activity may start.
            left.get().onBackPressed();
            left.pause().stop().destroy();
            assertNull(screens.followWithin(7000));
        } finally {
            // Closes switch 1 again even when an assertion fails, because the other tests in this
            // JVM share the AdSwitchManager singleton.
            ads.refresh("[{\"adTypeId\":1,\"adPlatform\":\"facebook\",\"switchState\":0,\"showSecond\":3,\"showCount\":2}]");
        }
    }

    @Test
    public void theAdCountdownWaitsForTheMigrationAndEndsWithNoAdAndSkipLeavesOnce() {
        config.edit().putInt("first_start_code", 1).commit();
        // ads came with no Facebook item, so the ad countdown and not the timer decides
        WelcomeActivity welcome = adsArrived(true);
        // A one-second ad countdown; with dataLoaded set to true, its end starts the next screen
        // within 2 s. getNextStartedActivity also removes that start from the queue.
        welcome.startCountdown(1);
        assertTrue(screens.runUntil(2000, () -> shadowOf(app).getNextStartedActivity() != null));

        // the last ad page ends while the local videos are still being moved: stay
        adsArrived(false).startCountdown(1);
        // peek only inspects the queue; nothing may be started while dataLoaded is false.
        assertFalse(screens.runUntil(2000, () -> shadowOf(app).peekNextStartedActivity() != null));

        // skip leaves at once; the timer running out later starts nothing more
        screens.start(WelcomeActivity.class, launcher()).findViewById(R.id.ad_time).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screens.runUntil(6000, () -> shadowOf(app).peekNextStartedActivity() != null));
    }

    /**
     * Starts a welcome screen and removes its timeoutRunnable from its handler by reflection, so
     * only the ad countdown can move it on; dataLoaded is set to moved.
     */
    private WelcomeActivity adsArrived(boolean moved) {
        WelcomeActivity welcome = (WelcomeActivity) screens.start(WelcomeActivity.class, launcher());
        screens.run(300);
        Handler handler = ReflectionHelpers.getField(welcome, "handler");
        handler.removeCallbacks(ReflectionHelpers.getField(welcome, "timeoutRunnable"));
        ReflectionHelpers.setField(welcome, "dataLoaded", moved);
        return welcome;
    }

    @Test
    public void aSplashImageTheServerDoesNotHaveIsNotKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // baseUrl() plus a path under files/ that the server does not have; downloadImage must
        // return false and write nothing into the files directory.
        assertFalse(new SplashScreenModel().downloadImage(AppHostPlugin.server().baseUrl() + "files/none.jpg", activity));
        assertFalse(new File(activity.getFilesDir(), "splash_screen.jpg").exists());
    }
}
