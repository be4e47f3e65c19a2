/*
 * Walks from the main screen through a film's and a series' details into the players, saving a
 * picture of each screen. Screens keeps the activity in front as current, and openFromCarousel and
 * the later steps reset it by hand before acting from an earlier screen. tapLink finds a play link
 * by its text and climbs to the list row to tap it, and each tap is followed by two followWithin
 * calls, the first for the loading screen and the second for the player it starts. shot draws the
 * window once so image fades begin before the picture is taken.
 */
package com.evsatix.player.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.player.host.Screens;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tour of details and play: main screen → a film's details → a play link → the loading screen →
 * the player on the stand-in's stream; the film's page link → the web player; a series → an
 * episode switch loads its links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class LaunchPlay {

    private final Screens screens = new Screens("play");

    @BeforeClass
    public static void fullStart() {
        // Set before the test runs, so it is already in place when the application starts inside
        // the test.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void launch() throws InterruptedException {
        screens.launchToMain();
        Activity main = screens.current;
        screens.run(3000);
        shot("main");

        // a film: its details, then its direct link through the loading screen into the player
        Activity film = openFromCarousel(main, 0); // Night Harbor
        // Waits until the link list has rows, since tapLink looks a link up by its text inside
        // that list.
        screens.runUntil(10000, () -> ((RecyclerView) film.findViewById(R.id.rv_play_link)).getChildCount() > 0);
        shot("film-details");
        tapLink(film, "Direct");
        // The link first opens the loading screen; the next followWithin waits for the player that
        // screen starts.
        screens.followWithin(3000);
        shot("film-loading");
        screens.followWithin(5000);
        screens.run(500);
        shot("film-player");

        // the film's page link opens in the web player
        screens.current = film;
        Thread.sleep(2100);   // the details screen takes one link tap per two seconds
        tapLink(film, "Web page");
        screens.followWithin(3000);
        // Two follows again: the loading screen, then the web player.
        screens.followWithin(5000);
        screens.run(1000);
        shot("film-web-player");

        // a series: its episode numbers, then an episode switch loads that episode's links
        screens.current = main;
        Activity series = openFromCarousel(main, 2); // Coastline
        screens.runUntil(10000, () -> ((RecyclerView) series.findViewById(R.id.rv_play_hz_tv_list)).getChildCount() > 0);
        shot("series-details");
        // The episode is matched by the text "2" inside the episode list only.
        View episode2 = Screens.find(series.findViewById(R.id.rv_play_hz_tv_list), "2");
        ((View) episode2.getParent() instanceof RecyclerView ? episode2 : (View) episode2.getParent()).performClick();
        // The tap above went to the row: the text view itself when it is a direct child of the
        // list, else its parent; this then waits for the link list to have rows.
        screens.runUntil(10000, () -> ((RecyclerView) series.findViewById(R.id.rv_play_link)).getChildCount() > 0);
        screens.run(300);
        shot("series-episode-2");
        tapLink(series, "Mirror");
        screens.followWithin(3000);
        screens.followWithin(5000);
        screens.run(500);
        shot("series-player");
    }

    /**
     * Snapshot of the current screen once its images have faded in: a cross-fade starts at its
     * first draw, so the screen is drawn once and given time before the picture is taken.
     */
    private void shot(String name) {
        // The discarded bitmap is at least 1x1 so createBitmap does not throw on an unmeasured
        // window; only the draw matters.
        screens.current.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(
                Math.max(1, screens.current.getWindow().getDecorView().getWidth()),
                Math.max(1, screens.current.getWindow().getDecorView().getHeight()), Bitmap.Config.ARGB_8888)));
        screens.run(500);
        screens.snapshot(name);
    }

    /** Taps the main screen's carousel page of a film and shows its details. */
    private Activity openFromCarousel(Activity main, int page) {
        // Always starts from the main screen, whatever screen was current before.
        screens.current = main;
        return screens.tapCarousel(page);
    }

    private void tapLink(Activity details, String name) {
        View link = Screens.find(details.findViewById(R.id.rv_play_link), name);
        // Climbs from the matched text to the list's direct child, the row that carries the click.
        while (!(link.getParent() instanceof RecyclerView)) {
            link = (View) link.getParent();
        }
        link.performClick();
        // A short run lets the tap's effects start before the caller follows the next screen.
        screens.run(100);
    }

}
