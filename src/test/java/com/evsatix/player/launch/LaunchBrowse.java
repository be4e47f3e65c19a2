/*
 * Walks the app's browse screens in one Robolectric test and saves a picture of each step through
 * Screens, whose current field holds the screen in front. Each step taps a view, then waits with
 * runUntil on a condition read from the views, such as a list's adapter count growing past a
 * remembered value, before shot draws the window and snapshots it. The helpers find a channel's
 * list by its fragment's "id" argument, count adapter rows with zero for a missing list, and reach
 * tabs as children of the tab strip's first child. When a screen is left, current is set back by
 * hand so later steps act on the right activity.
 */
package com.evsatix.player.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsatix.player.MainActivity;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Tour of the browse screens from the launcher: the channel tabs with the catalogue's films, a
 * second page after scrolling, another channel, the category screen and its "More", the 3D zone
 * with an item's sheet, a film tapped into its details, and a failed page's retry. PNGs go to target/screens/browse-*.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class LaunchBrowse {

    /**
     * One Screens per test instance; its current field is read and reassigned throughout the tour.
     */
    private final Screens screens = new Screens("browse");

    @BeforeClass
    public static void fullStart() {
        // Set before the test runs, so it is already in place when the application starts inside
        // the test.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void browse() {
        screens.launchToMain();
        // Fails at once with the activity actually reached, instead of a ClassCastException at the
        // cast below.
        if (!(screens.current instanceof MainActivity)) {
            throw new IllegalStateException("no main screen: " + screens.current);
        }
        MainActivity main = (MainActivity) screens.current;
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // list returns null and rows gives 0 until the "recomanded" fragment has made its view, so
        // this condition can be polled before the page exists.
        screens.runUntil(30000, () -> rows(list(main, "recomanded")) > 0);
        // the covers come from the server: the first fetches take a few seconds of the clock
        screens.runUntil(30000, () -> covered(list(main, "recomanded")));
        // A short settle after the covers arrive, before the picture.
        screens.run(500);
        shot("hot");

        // a second page on scrolling to the end of the list
        RecyclerView hot = list(main, "recomanded");
        // The row count before scrolling; the wait below ends only once the adapter holds more
        // than this, which shows a second page was appended.
        int firstPage = rows(hot);
        // A scroll far past the end reaches the last row whatever the list's height.
        hot.scrollBy(0, 100000);
        screens.runUntil(30000, () -> rows(hot) > firstPage);
        // Scrolled again so the picture shows the newly appended rows rather than the old end.
        hot.scrollBy(0, 100000);
        screens.run(1000);
        shot("hot-page2");

        // another channel: its tab
        tab(main, 1).performClick();
        // Tab index 1's page is looked up by the id "1", so this wait relies on that page's
        // fragment carrying that id argument.
        screens.runUntil(30000, () -> rows(list(main, "1")) > 0);
        screens.run(1000);
        shot("channel-movies");

        // the category screen from the category icon: categories five a page, then a second page
        main.findViewById(R.id.icon_category).performClick();
        // The cast fails the test if the category icon opens any other screen within 10000.
        VideoTypeActivity types = (VideoTypeActivity) screens.followWithin(10000);
        RecyclerView typeList = types.findViewById(R.id.er_video_type);
        screens.runUntil(30000, () -> rows(typeList) > 0);
        screens.run(1000);
        shot("categories");
        int typesFirst = rows(typeList);
        typeList.scrollBy(0, 100000);
        screens.runUntil(30000, () -> rows(typeList) > typesFirst);
        typeList.scrollBy(0, 100000);
        screens.run(1000);
        shot("categories-page2");

        // "More" of the last category returns it to the main screen, which selects its tab
        RecyclerView.ViewHolder last = typeList.findViewHolderForAdapterPosition(rows(typeList) - 1);
        // last is the holder for adapter position rows - 1; findViewHolderForAdapterPosition gives
        // a holder only for a laid-out row, which the scrolls above bring on screen.
        last.itemView.findViewById(R.id.tv_more).performClick();
        // Robolectric does not deliver a finished screen's result by itself, so the category
        // screen's result code and intent are read from its shadow and handed to the main screen,
        // as the system would when it closes.
        ShadowActivity closed = shadowOf(types);
        shadowOf(main).receiveResult(types.getIntent(), closed.getResultCode(), closed.getResultIntent());
        // The category screen has closed, so later steps and shots act on the main screen again.
        screens.current = main;
        screens.run(1500);
        // The name carries the title of the page the pager now shows, so the picture records which
        // tab the returned result selected.
        shot("channel-from-more-" + pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        // the 3D zone, its second page, and an item's sheet
        main.findViewById(R.id.btn_main_3d).performClick();
        // Gives the 3D fragment time to be added and make its view; fragment returns null before
        // that and getView would throw.
        screens.run(300);
        RecyclerView td = fragment(main, TdVideoFragment.class).getView().findViewById(R.id.td_data_rv);
        // Waits for more than one row, since position 1 is tapped further on.
        screens.runUntil(30000, () -> rows(td) > 1);
        screens.run(1000);
        shot("3d");
        int tdFirst = rows(td);
        td.scrollBy(0, 100000);
        screens.runUntil(30000, () -> rows(td) > tdFirst);
        screens.run(500);
        shot("3d-page2");
        // Brings position 1 back into the layout after the long scroll, so its holder exists for
        // the tap.
        td.scrollToPosition(1);
        screens.run(300);
        td.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_fl).performClick();
        screens.run(2000);
        shot("3d-sheet");
        // Closes the sheet while staying on the main screen.
        main.onBackPressed();
        screens.run(1000);

        // back to the channels: a film tapped opens its details
        main.findViewById(R.id.btn_main_video).performClick();
        // Back to the first tab, whose list is then read as "recomanded".
        tab(main, 0).performClick();
        screens.run(1000);
        RecyclerView films = list(main, "recomanded");
        films.scrollToPosition(0);
        screens.run(500);
        View film = null;
        // Takes the first laid-out row that has a cover view; rows without iv_icon are skipped,
        // and if none has one, film stays null and the click throws.
        for (int i = 0; film == null && i < films.getChildCount(); i++) {
            film = films.getChildAt(i).findViewById(R.id.iv_icon);
        }
        film.performClick();
        Activity details = screens.followWithin(10000);
        screens.run(3000);
        // Named after the filmId extra of the intent that started the details screen.
        shot("details-" + details.getIntent().getStringExtra("filmId"));

        // a failed page: the category screen's retry panel while the server answers with an error
        AppHostPlugin.server().setResultCode("5000");
        // The details screen is left open; current is pointed at the main screen so the category
        // icon and followWithin act from it.
        screens.current = main;
        main.findViewById(R.id.icon_category).performClick();
        screens.followWithin(10000);
        screens.run(2000);
        shot("categories-failed");
        // Put back to null only when every step above has passed.
        AppHostPlugin.server().setResultCode(null);
    }

    /**
     * Draws the screen once before its PNG: covers that just arrived fade in from their
     * placeholder, and a fade starts counting at its first drawing.
     */
    private void shot(String name) {
        View root = screens.current.getWindow().getDecorView();
        // A bitmap of at least 1x1 keeps createBitmap from throwing on a window not yet measured;
        // the bitmap is discarded, only the draw matters.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        // Time for the fades started by that draw to finish before the PNG is taken.
        screens.run(500);
        screens.snapshot(name);
    }

    /**
     * The first fragment of the given class in the activity's support fragment manager, or null
     * when there is none; fragments nested inside other fragments are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The film list of the channel's page, or null while the page does not exist. */
    private static RecyclerView list(FragmentActivity activity, String channel) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the HotVideoFragment whose "id" argument equals the channel and whose view
            // already exists.
            if (f instanceof HotVideoFragment && channel.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.erv_hot_video);
            }
        }
        return null;
    }

    /** Whether the list's first film shows its cover rather than the placeholder colour. */
    private static boolean covered(RecyclerView list) {
        // Only the first child holding iv_icon decides; a ColorDrawable counts as the placeholder
        // and any other drawable as a loaded cover, while no child with a cover gives false.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cover = list.getChildAt(i).findViewById(R.id.iv_icon);
            if (cover != null) {
                Drawable image = ((ImageView) cover).getDrawable();
                return image != null && !(image instanceof ColorDrawable);
            }
        }
        return false;
    }

    private static int rows(RecyclerView list) {
        // Zero for a missing list or adapter; otherwise every item the adapter holds, not only
        // those laid out.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View tab(Activity activity, int index) {
        // The tab view's first child holds the tabs in order, so index 0 is the first tab.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index);
    }
}
