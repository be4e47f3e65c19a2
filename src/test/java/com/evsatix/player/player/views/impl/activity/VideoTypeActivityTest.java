/*
 * Drives the category screen, VideoTypeActivity, under Robolectric against the app host's server,
 * which records every request path it receives. Each test first calls open(), which starts the
 * screen through Screens and waits until the list holds categories or the error panel shows. The
 * helpers row, names and tiles then read the RecyclerView er_video_type, and asked looks up a page
 * in the server's request log. A test that sets a server result code relies on the @After method
 * to clear it, so the next test loads normally.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.host.AppContexts;
import com.evsatix.player.player.views.adapter.VideoTypeExpandableAdapter;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;
import com.vplayme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category screen: categories five a page with four films each, and its "More". */
@RunWith(RobolectricTestRunner.class)
public class VideoTypeActivityTest {

    /**
     * Request path of one category page; asked() fills in the page index, so asked(2) looks for
     * ...pageIndex=2&pageSize=5&filmSize=4, and the match must be exact.
     */
    private static final String PAGE = "gbox/category/introList.action?pageIndex=%d&pageSize=5&filmSize=4";
    /**
     * TILES and NAMES are parallel arrays: TILES[i] is the i-th tile of a row and NAMES[i] is its
     * title view, so tiles() can pair them by index.
     */
    private static final int[] TILES = {R.id.ll_video_one, R.id.ll_video_two, R.id.ll_video_three, R.id.ll_video_four};
    private static final int[] NAMES = {R.id.tv_video_name_one, R.id.tv_video_name_two, R.id.tv_video_name_three, R.id.tv_video_name_four};

    private final Screens screens = new Screens("test");
    /**
     * Set by open() and read by every helper, so each helper needs open() to have run first in the
     * same test.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        AppContexts.fill();
    }

    @After
    public void serverAnswers() {
        // Clears any result code a test set, so a failing server does not carry over into the next
        // test.
        AppHostPlugin.server().setResultCode(null);
    }

    @Test
    public void categoriesFiveAPageWithUpToFourFilmsThenTheSecondPageOnScrolling() {
        // Page 1 must be requested, and it yields five categories; the first row shows four tiles
        // and the second shows one, because tiles() counts only visible tiles.
        open();
        assertTrue(asked(1));
        assertEquals(Arrays.asList("Movies", "TV Series", "Action", "Drama", "Comedy"), names());
        assertEquals(Arrays.asList("Night Harbor", "The Quiet Orchard", "Paper Moon Rising", "Harbor Lights"), tiles(0));
        assertEquals(Arrays.asList("Coastline"), tiles(1));

        // Scrolling far past the end asks for the next page; runUntil allows up to 30000 ms for a
        // sixth category to arrive.
        list.scrollBy(0, 100000);
        screens.runUntil(30000, () -> names().size() > 5);
        assertTrue(asked(2));
        assertEquals(Arrays.asList("Movies", "TV Series", "Action", "Drama", "Comedy", "Documentary", "Animation"), names());
        // all of the server's categories are here: no third page
        list.scrollBy(0, -500);
        // The list is scrolled up and then down again so it gets a fresh chance to load more; one
        // second later, page 3 must still be absent from the request log.
        list.scrollBy(0, 100000);
        screens.run(1000);
        assertFalse(asked(3));
    }

    @Test
    public void aTileOpensTheFilmAndMoreReturnsTheCategory() {
        open();
        // Position 2 is the third category, and its second tile must carry film id m3 in the
        // details intent.
        row(2).findViewById(R.id.ll_video_two).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m3", details.getStringExtra("filmId"));

        // More finishes the screen with RESULT_OK and hands the category back in the data extra,
        // which is "3" for this row.
        row(2).findViewById(R.id.tv_more).performClick();
        assertTrue(screens.current.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screens.current).getResultCode());
        assertEquals("3", shadowOf(screens.current).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsAgain() {
        // Because a result code is set before open(), the first load fails: the error panel shows
        // and the refresh list is hidden.
        AppHostPlugin.server().setResultCode("5000");
        open();
        assertEquals(View.VISIBLE, screens.current.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, screens.current.findViewById(R.id.refresh).getVisibility());

        // The code is cleared before retry is tapped, so the reload succeeds and the two panels
        // swap back.
        AppHostPlugin.server().setResultCode(null);
        screens.current.findViewById(R.id.error_btn).performClick();
        screens.runUntil(30000, () -> names().size() > 0);
        assertEquals(5, names().size());
        assertEquals(View.GONE, screens.current.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.VISIBLE, screens.current.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void aFailedPullToRefreshClosesItsHeader() {
        open();
        AppHostPlugin.server().setResultCode("5000");
        View refresh = screens.current.findViewById(R.id.refresh);
        ((RefreshFrameLayout) refresh).autoRefresh(true);
        screens.run(3000);
        // refreshing is read by reflection; false means the header was closed after the failure
        // instead of being left open.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "refreshing"));
    }

    @Test
    public void anExpandedGroupGridsItsFilmsAndATapOpensOne() {
        open();
        // Takes the first category from the list's data and gives it to an adapter built here, so
        // the grid can be checked outside the list.
        VideoTypeBean type = (VideoTypeBean) ((RecyclerRefreshAdapter) list.getAdapter()).getDatas().get(0);
        VideoTypeExpandableAdapter groups = new VideoTypeExpandableAdapter(screens.current, Arrays.asList(type));
        List<VideoBean> tapped = new ArrayList<>();
        groups.setListener(new VideoTypeExpandableAdapter.VideoTypeExpandableListener() {
            public void onVideoClick(VideoBean video) {
                tapped.add(video);
            }

            public void onMoreClick(String categoryName) {
            }
        });
        // getChildView with a null convertView inflates a new child; its rv_video grid holds the
        // group's films, four of them for the first category.
        RecyclerView grid = groups.getChildView(0, 0, true, null, list).findViewById(R.id.rv_video);
        assertEquals(4, grid.getAdapter().getItemCount());
        // A tile is built and bound by hand at position 1, so the tap reports the second film, The
        // Quiet Orchard.
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 1);
        tile.itemView.performClick();
        assertEquals("The Quiet Orchard", tapped.get(0).getTitle());
    }

    private void open() {
        screens.start(VideoTypeActivity.class, null);
        list = screens.current.findViewById(R.id.er_video_type);
        View error = screens.current.findViewById(R.id.ll_error);
        // Waits for either outcome, categories or the error panel, so the failure test can use
        // open() too; the extra 300 ms lets pending layout finish.
        screens.runUntil(30000, () -> names().size() > 0 || error.getVisibility() == View.VISIBLE);
        screens.run(300);
    }

    private View row(int position) {
        // Scrolling comes first because findViewByPosition returns only rows that are laid out; a
        // row off screen would give null.
        list.scrollToPosition(position);
        screens.run(300);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The category names of the list's rows. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data instead of views, so categories that are off screen are counted
        // as well.
        for (Object type : ((RecyclerRefreshAdapter) list.getAdapter()).getDatas()) {
            names.add(((VideoTypeBean) type).getCategoryName());
        }
        return names;
    }

    private List<String> tiles(int position) {
        View row = row(position);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < TILES.length; i++) {
            // Hidden tiles are skipped, so a category with a single film yields a one-item list.
            if (row.findViewById(TILES[i]).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(NAMES[i])).getText().toString());
            }
        }
        return titles;
    }

    private static boolean asked(int page) {
        return AppHostPlugin.server().requests().contains(String.format(PAGE, page));
    }
}
