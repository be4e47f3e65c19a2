/*
 * Test helper that keeps one current activity and advances Robolectric's paused main looper in 100
 * ms steps. start sets current, the follow methods take the next started intent from the
 * application's queue and start its class, and the tour-level helpers combine these. Snapshot
 * numbering belongs to each instance, so one Screens per tour keeps the file names in sequence.
 */
package com.evsatix.player.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens in Robolectric the way the system would: starts an activity, lets its
 * main looper and clock run while the stand-in server answers, follows the activity it starts, and
 * writes a PNG of each screen to target/screens (needs @GraphicsMode(NATIVE)).
 */
public final class Screens {

    private final File dir = new File("target/screens");
    private final String tour;
    private int count;
    /**
     * Public so tests can reset it; every start replaces it, including the starts inside follow
     * and followWithin.
     */
    public Activity current;

    /** Screens of one tour are written as target/screens/TOUR-NN-name.png. */
    public Screens(String tour) {
        this.tour = tour;
    }

    public Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup runs create, start and resume, and makes the activity visible.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        return current;
    }

    /** Runs the main looper and clock for the given time, in small steps, with real time for I/O. */
    public void run(long millis) {
        runUntil(millis, () -> false);
    }

    /** Runs until the condition holds or the time is up; true when it holds. */
    public boolean runUntil(long millis, BooleanSupplier done) {
        // Advances looper time in whole 100 ms steps and checks after each step: 250 ms runs three
        // steps, 300 ms in all, and 0 ms only checks once. The 20 ms real sleep between steps lets
        // background threads that talk to the server make progress.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The next activity the app started, created and shown, or null when there is none. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed once.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to the given time for the current screen to start another one, and shows it. */
    public Activity followWithin(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda, which may capture only effectively final locals,
        // hand back the intent it consumed.
        runUntil(millis, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (next[0] == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher; a first start goes through the guide, whose last page's button opens
     * the main screen. Returns the screen reached.
     */
    public Activity launchToMain() {
        start(com.evsatix.player.player.views.impl.activity.WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // If nothing starts within 15 s, current is still the welcome screen, and that is what
        // gets returned.
        if (followWithin(15000) instanceof com.evsatix.player.player.views.impl.activity.GuideActivity) {
            android.support.v4.view.ViewPager pager = current.findViewById(com.vplayme.R.id.viewpager);
            // Jumps straight to the last page, where the start button is.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            run(500);
            current.findViewById(com.vplayme.R.id.btn_guide_start).performClick();
            followWithin(10000);
        }
        return current;
    }

    /** Taps page INDEX of the main screen's carousel (the first films of the hot list). */
    public Activity tapCarousel(int index) {
        android.support.v4.view.ViewPager pager =
                ((com.jude.rollviewpager.RollPagerView) current.findViewById(com.vplayme.R.id.roll_view_pager)).getViewPager();
        // Waits up to 10 s until the carousel has a page at index.
        runUntil(10000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        run(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager keeps neighbouring pages as children; the page shown is the child whose
            // left edge equals the pager's scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return followWithin(3000);
            }
        }
        throw new IllegalStateException("no carousel page " + index);
    }

    /** Writes the current screen as target/screens/TOUR-NN-name.png. */
    public File snapshot(String name) {
        View root = current.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a screen not yet laid out still yields a 1 by 1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // Pre-increment numbers files from 01: the first snapshot, welcome, of tour start is
        // written as start-01-welcome.png.
        File file = new File(dir, String.format("%s-%02d-%s.png", tour, ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The shown text view under root whose text is exactly the given text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares characters, so styled or spanned text matches plain text; hidden
        // views, and views under hidden parents, are never returned.
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        // Searches depth-first in child order, and the first match wins.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
