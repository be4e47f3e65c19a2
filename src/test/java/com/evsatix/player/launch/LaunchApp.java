/*
 * Robolectric run that starts the launcher three times in one test. The first start goes through
 * the guide to the main screen and its 3D tab, the second may show a splash screen, and the third
 * runs while the server answers an error code. Each step is guarded by the screen actually
 * reached, so a different flow yields fewer snapshots rather than a failure.
 */
package com.evsatix.player.launch;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evsatix.player.MainActivity;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
import com.evsatix.player.player.views.impl.activity.SplashScreenActivity;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): runs the launcher activity in Robolectric against the
 * stand-in server, follows the screens it opens and writes a PNG of each to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @BeforeClass
    public static void fullStart() {
        // Set before the application is created, so AppHostPlugin runs it in the package-named
        // process and the full start takes place.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void launch() {
        Screens screens = new Screens("start");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        screens.start(WelcomeActivity.class, launcher);
        screens.snapshot("welcome");

        // first start of this version: the guide, then its last page's button opens the main screen
        if (screens.followWithin(15000) instanceof GuideActivity) {
            screens.snapshot("guide");
            ViewPager pager = screens.current.findViewById(R.id.viewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            screens.run(500);
            screens.snapshot("guide-last");
            screens.current.findViewById(R.id.btn_guide_start).performClick();
            // followWithin returns null after 2 s if nothing starts; current then stays on the
            // guide and the main-screen block is skipped.
            screens.followWithin(2000);
        }
        if (screens.current instanceof MainActivity) {
            // 5 s of looper time lets the main screen's lists fill from the server before the
            // snapshot.
            screens.run(5000);
            screens.snapshot("main");
            screens.current.findViewById(R.id.btn_main_3d).performClick();
            screens.run(3000);
            screens.snapshot("main-3d");
        }

        // a second start: no guide; the splash screen the server sent at the first start, if any,
        // then the main screen
        screens.start(WelcomeActivity.class, launcher);
        if (screens.followWithin(15000) instanceof SplashScreenActivity) {
            screens.run(500);
            screens.snapshot("second-start-splash");
            screens.followWithin(5000);
        }
        if (screens.current instanceof MainActivity) {
            screens.run(3000);
            screens.snapshot("second-start-main");
        }

        // the server answers an error code: the app still reaches the main screen
        AppHostPlugin.server().setResultCode("5000");
        screens.start(WelcomeActivity.class, launcher);
        if (screens.followWithin(15000) instanceof MainActivity) {
            screens.run(3000);
            screens.snapshot("server-error-main");
        }
        // Reset after the run so later tests in this JVM get normal answers from the shared
        // server.
        AppHostPlugin.server().setResultCode(null);
    }
}
