/*
 * Checks the episode sheet, BottomEpisodesViewPageDialog, and the EpisodesFragment pages it holds,
 * which are built from the static state of EpisodePager. Each test loads EpisodePager before the
 * sheet is made, because the pages read that shared state. ShadowLooper.idleMainLooper() then runs
 * the pending fragment transactions, so the pages exist when they are read.
 */
package com.evsatix.player.player.views.impl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.player.helper.EpisodePager;
import com.evsatix.player.widget.dialog.BottomEpisodesViewPageDialog;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The episode pages (EpisodesFragment) of the details screen's episode sheet. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesFragmentTest {

    @Test
    public void eachPageShowsItsEpisodeNumbersAndForwardsATap() {
        // Episodes 1 to 120 fill three pages, and the last page holds 20, so pages hold 50: 1-50,
        // 51-100 and 101-120. Episode 103, passed in the array, is the one checked as disabled at
        // position 2 of page three.
        EpisodePager.loadRange(1, 120, new int[]{103});
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomEpisodesViewPageDialog sheet = BottomEpisodesViewPageDialog.newInstance();
        final List<String> tapped = new ArrayList<>();
        sheet.setOnItemClickLitener(new BottomEpisodesViewPageDialog.OnPopuItemClickLitener() {
            @Override
            public void onPopuItemClick(View view, int position, LinkItemlBean bean) {
                tapped.add(position + ":" + bean.getPlayName());
            }

            @Override
            public void onClick(View view) {
            }
        });
        sheet.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        List<EpisodesFragment> pages = new ArrayList<>();
        // The child fragments of the sheet are its pages, one per pager page.
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            pages.add((EpisodesFragment) f);
        }
        assertEquals(3, pages.size());
        RecyclerView grid = pages.get(2).getView().findViewById(R.id.recycler_view);
        assertEquals(20, grid.getAdapter().getItemCount());
        // The grid is measured and laid out at 480x800 by hand, so the layout manager creates
        // child views; before that, findViewByPosition has nothing to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        TextView first = (TextView) grid.getLayoutManager().findViewByPosition(0);
        assertEquals("101", first.getText().toString());
        // an episode without a play link cannot be chosen
        assertFalse(((TextView) grid.getLayoutManager().findViewByPosition(2)).isEnabled());

        // Position 4 on page three is episode 105; the listener receives the position within the
        // page, not the episode number, which gives "4:105".
        grid.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals("[4:105]", tapped.toString());
    }

    @Test
    public void aSheetWhoseViewIsMadeAgainHoldsEachPageOnce() {
        EpisodePager.loadRange(1, 120, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomEpisodesViewPageDialog sheet = BottomEpisodesViewPageDialog.newInstance();
        sheet.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Detach and then attach destroys the sheet's view and creates it again; the count stays
        // at 3 only if the new view does not add the pages a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(sheet).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(sheet).commitNow();
        assertEquals(3, ((ViewPager) sheet.getView().findViewById(R.id.mViewPager)).getAdapter().getCount());
    }

    @Test
    public void aClearedPagerHasNoPages() {
        EpisodePager.loadRange(1, 120, null);
        // Right after a range is loaded, clear() must still leave page 0 empty.
        EpisodePager.clear();
        assertTrue(EpisodePager.getPage(0).isEmpty());
    }
}
