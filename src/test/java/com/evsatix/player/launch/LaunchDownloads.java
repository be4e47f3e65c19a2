/*
 * Drives one download from a film's details through to its deletion, saving a picture at each
 * stage, with the file rate slowed so progress can be seen. Screens keeps the activity in front as
 * current, and the test reassigns it whenever it leaves a screen by hand. Waits that depend on
 * bytes arriving go through live, which advances the screens in 100 ms steps and sleeps between
 * them so the clock keeps close to wall time; receiving and action read the download row's speed
 * and start/pause views. pause and resume call the platform's own lifecycle methods at the points
 * where another screen covers and then uncovers the downloads list.
 */
package com.evsatix.player.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.widget.dialog.ConfirmDialog;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tour of the downloads (README start command for this area): main screen → a film's details →
 * download → the downloads screen with its progress → pause and resume → finished → open in the
 * player → delete. The stand-in server sends files slowly here (2 KB/s) so the progress shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchDownloads {

    @BeforeClass
    public static void fullStart() {
        // Set before the test runs, so it is already in place when the application starts inside
        // the test.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void launch() {
        // the device: 32 GB storage with 12 GB free; a slow network for files
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8 * 1024 * 1024, 3 * 1024 * 1024, 3 * 1024 * 1024);
        // 2048 bytes per second, slow enough that the speed text is still showing during the waits
        // below.
        AppHostPlugin.server().setFileRate(2048);
        Screens screens = new Screens("downloads");
        screens.launchToMain();
        // Kept so the test can return to the main screen after leaving details with back.
        Activity main = screens.current;
        screens.run(3000);
        screens.snapshot("main");

        // Night Harbor, the carousel's first page, opens its details
        Activity details = screens.tapCarousel(0);
        // Waits until the download button is actually shown, not merely present in the layout.
        screens.runUntil(10000, () -> details.findViewById(R.id.iv_download).isShown());
        screens.snapshot("details");

        // download; the system asks for storage access and the user allows it
        details.findViewById(R.id.iv_download).performClick();
        // The permission is granted first, then the result is handed to the details screen with
        // the request code of its last request, as the system would after the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        screens.run(300);
        // Closes details; the next line points current back at the main screen, since nothing here
        // updates it on its own.
        details.onBackPressed();

        // back on the main screen: the downloads entry
        screens.current = main;
        main.findViewById(R.id.btn_main_download).performClick();
        Activity downloads = screens.followWithin(2000);
        // Up to 8000 at near real pace, ending early once the row shows a speed.
        live(screens, 8000, () -> receiving(downloads));
        screens.snapshot("downloading");

        // pause, then resume
        action(downloads).performClick();
        // A condition that never holds, so this always runs the full 1000 while the download is
        // paused.
        live(screens, 1000, () -> false);
        screens.snapshot("paused");
        action(downloads).performClick();
        // Resumed counts only once bytes flow again and the button reads the pause string, meaning
        // it offers to pause once more.
        live(screens, 8000, () -> receiving(downloads) && action(downloads).getText().toString().equals(downloads.getString(R.string.pause)));
        screens.snapshot("resumed");

        // finished: listed under "downloaded"
        live(screens, 15000, () -> Screens.find(downloads.getWindow().getDecorView(), "Downloading(0)") != null);
        ((ViewPager) downloads.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager is shown after the wait above, which ended only when the text
        // "Downloading(0)" appeared exactly in the window.
        screens.run(500);
        screens.snapshot("downloaded");

        // open it in the player
        downloads.findViewById(R.id.tv_play).performClick();
        screens.followWithin(2000);
        screens.run(1000);
        screens.snapshot("player");
        // Closes the player; the next step acts from the downloads screen again.
        screens.current.finish();

        // delete it with its file
        screens.current = downloads;
        downloads.findViewById(R.id.iv_delete).performClick();
        // The delete screen covers the downloads list, so the list is paused as the system would
        // before the new screen is followed.
        pause(downloads);
        Activity delete = screens.followWithin(2000);
        screens.run(500);
        ((ViewGroup) delete.findViewById(R.id.rv_download)).getChildAt(0).performClick();
        screens.run(300);
        screens.snapshot("delete-picked");
        delete.findViewById(R.id.btn_delete).performClick();
        screens.run(300);
        // The confirmation is found by its fragment tag; the cast fails if anything else holds
        // that tag.
        ConfirmDialog confirm = (ConfirmDialog) ((FragmentActivity) delete).getSupportFragmentManager().findFragmentByTag("confirm_delete");
        confirm.getDialog().findViewById(R.id.btn_ok).performClick();
        screens.run(300);
        // The delete screen's result is passed back by hand with the intent of the activity the
        // downloads screen started for a result, then the list is resumed as when it returns to
        // the front.
        shadowOf(downloads).receiveResult(shadowOf(downloads).getNextStartedActivityForResult().intent,
                shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        resume(downloads);
        screens.current = downloads;
        screens.run(1000);
        screens.snapshot("deleted");
    }

    /** The system pauses a screen when another one covers it, and resumes it when it is back on top. */
    private static void pause(Activity activity) {
        // performPause is not public, so it is reached by reflection on Activity.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
    }

    private static void resume(Activity activity) {
        // performResume is called with a false flag and the reason "tour"; the reflective call
        // fails if the platform the test runs on has no method with these two parameters.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "tour"));
    }

    /** Runs the screens with the clock at about the pace of real time (for the download speed). */
    private static void live(Screens screens, long millis, java.util.function.BooleanSupplier done) {
        // The condition is checked before each pass, so a condition already met runs nothing; each
        // pass moves the clock 100 ms and sleeps 80 ms, so 8000 of clock takes about 6.4 s of wall
        // time.
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) {
            screens.run(100);
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                // An interruption is turned into a failure of the test.
                throw new IllegalStateException(e);
            }
        }
    }

    private static TextView action(Activity downloads) {
        return (TextView) downloads.findViewById(R.id.is_start_pause);
    }

    /** True while the row shows a speed, i.e. bytes are coming in. */
    private static boolean receiving(Activity downloads) {
        TextView speed = downloads.findViewById(R.id.tv_file_speed);
        // Reads the first tv_file_speed in the window; text ending in "/S" counts as a rate, and a
        // missing view counts as not receiving.
        return speed != null && speed.getText().toString().endsWith("/S");
    }

}
