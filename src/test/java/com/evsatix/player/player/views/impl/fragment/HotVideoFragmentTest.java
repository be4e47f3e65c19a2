/*
 * Drives the channel pages of the main screen, where each HotVideoFragment in MainActivity's pager
 * loads a film list from the server. The list has a carousel header and ad rows, loads more pages
 * on scrolling and refreshes on a pull, and falls back to a retry panel or to a cached first page.
 * open() starts MainActivity, selects a tab and waits for the fragment whose "id" argument names
 * the channel to show films or its error panel. The helpers films, carousel and asked then read
 * the adapter data, the carousel adapter and the server's request log. tearDown clears any result
 * code and restores the base URL that one test changes.
 */
package com.evsatix.player.player.views.impl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.MainActivity;
import com.evsatix.player.account.views.impl.activity.PolicyActivity;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoBeanResult;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.adapter.CarouselAdapter;
import com.evsatix.player.host.AppContexts;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.vplayme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The film list of a channel (HotVideoFragment) as VideoFragment's pager shows it on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HotVideoFragmentTest {

    private final Screens screens = new Screens("test");
    /**
     * Saved when the instance is made, so tearDown can restore the static currentBaseUrl that a
     * test changes.
     */
    private final String baseUrl = ApiConstants.currentBaseUrl;

    @Before
    public void setUp() {
        AppContexts.fill();
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        // Dropping the cached recommended list makes every test load from the server; the cache
        // test fills it again itself.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).remove(VideoBeanResult.RECOMANDED);
    }

    @After
    public void tearDown() {
        AppHostPlugin.server().setResultCode(null);
        ApiConstants.currentBaseUrl = baseUrl;
    }

    @Test
    public void hotChannelListsRecommendedFilmsCarouselFirstAndPagesOnScrollingUntilNoMore() {
        RecyclerView list = open(0, "recomanded");
        // Tab 0 is the recommended channel, and its first page is requested with 20 films per
        // page.
        assertTrue(asked("gbox/recommend/getFilmList.action?pageIndex=1&pageSize=20"));
        // the first three films of a fresh page make the carousel, the rest the list
        assertEquals(Arrays.asList("m1", "m2", "s1"), carousel(list));
        // A fresh page of 20 films gives 3 to the carousel, which leaves 17 list rows, starting at
        // f01.
        assertEquals(17, films(list).size());
        assertEquals("f01", films(list).get(0));

        list.scrollBy(0, 100000);
        // Page 2 adds three films, f18 to f20, bringing the list to 20.
        screens.runUntil(30000, () -> films(list).size() > 17);
        assertTrue(asked("gbox/recommend/getFilmList.action?pageIndex=2&pageSize=20"));
        assertEquals(20, films(list).size());
        assertEquals("f20", films(list).get(19));

        // an empty page: no more data, and scrolling asks for nothing further
        list.scrollBy(0, 100000);
        // Waits for the no-more-data toast; its text is read from resources, so the check matches
        // whatever the string holds.
        screens.runUntil(30000, () -> str(R.string.no_more_data_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(asked("gbox/recommend/getFilmList.action?pageIndex=3&pageSize=20"));
        // The list is scrolled up and down once more; a fourth page must not be requested and the
        // list stays at 20.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        screens.run(1000);
        assertFalse(asked("gbox/recommend/getFilmList.action?pageIndex=4&pageSize=20"));
        assertEquals(20, films(list).size());
    }

    @Test
    public void otherChannelListsItsCategoryByIdAndPullToRefreshReloadsItsFirstPage() {
        // Tab 5 is the channel whose fragment id is "5"; its request uses the category path with
        // categoryId=5 in place of the recommend path.
        RecyclerView list = open(5, "5");
        assertTrue(asked("gbox/category/getFilmList.action?pageIndex=1&pageSize=20&categoryId=5"));
        // Seven films, f01 to f19 in steps of three: the first three go to the carousel and the
        // other four go to the list.
        assertEquals(Arrays.asList("f01", "f04", "f07"), carousel(list));
        assertEquals(Arrays.asList("f10", "f13", "f16", "f19"), films(list));

        String first = "gbox/category/getFilmList.action?pageIndex=1&pageSize=20&categoryId=5";
        // Counts the earlier page-1 requests, so the refresh shows up as a new request and not as
        // the load that open() made.
        int before = Collections.frequency(AppHostPlugin.server().requests(), first);
        View refresh = fragment("5").getView().findViewById(R.id.refresh);
        // A 700 px downward drag from y=20 on the refresh layout, as a user pulls to refresh.
        drag(refresh, 20, 700);
        assertTrue(screens.runUntil(30000, () -> Collections.frequency(AppHostPlugin.server().requests(), first) > before));
        screens.run(1000);
        // The refresh replaces the list instead of appending to it, so the same four films remain.
        assertEquals(Arrays.asList("f10", "f13", "f16", "f19"), films(list));
    }

    @Test
    public void failedPageShowsTheRetryPanelAndRetryLoadsIt() {
        // Because the result code is set before open(), the first page fails, and the retry panel
        // shows instead of the list.
        AppHostPlugin.server().setResultCode("5000");
        RecyclerView list = open(0, "recomanded");
        View view = fragment("recomanded").getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_hot_video_ll).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.refresh).getVisibility());

        AppHostPlugin.server().setResultCode(null);
        // With the code cleared, retry loads page 1 again and the usual 17 films appear.
        view.findViewById(R.id.error_hot_video_btn).performClick();
        screens.runUntil(30000, () -> films(list).size() > 0);
        assertEquals(View.GONE, view.findViewById(R.id.error_hot_video_ll).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.refresh).getVisibility());
        assertEquals(17, films(list).size());

        // a failed second page keeps the list and offers its retry in the footer
        AppHostPlugin.server().setResultCode("5000");
        list.scrollBy(0, 100000);
        // The loadError field of the loader_more footer turns true when page 2 fails, and the 17
        // films already shown are kept.
        screens.runUntil(30000, () -> ReflectionHelpers.<Boolean>getField(view.findViewById(R.id.loader_more), "loadError"));
        assertEquals(17, films(list).size());
        AppHostPlugin.server().setResultCode(null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        screens.run(300);
        // The last adapter item is the footer; child 1 of its first child holds the text, which
        // must be the load-more error string.
        ViewGroup footer = (ViewGroup) ((ViewGroup) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)).getChildAt(0);
        assertEquals(str(R.string.widget_load_more_error), ((TextView) footer.getChildAt(1)).getText().toString());
        // With the code cleared, tapping the footer retries page 2, and the list reaches 20.
        footer.performClick();
        screens.runUntil(30000, () -> films(list).size() > 17);
        assertEquals(20, films(list).size());
    }

    @Test
    public void aFailedPullToRefreshClosesItsHeader() {
        open(5, "5");
        AppHostPlugin.server().setResultCode("5000");
        View refresh = fragment("5").getView().findViewById(R.id.refresh);
        ((RefreshFrameLayout) refresh).autoRefresh(true);
        screens.run(3000);
        // false means the header closed after the failed refresh.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "refreshing"));
    }

    @Test
    public void hotChannelShowsItsCachedFirstPageWhenTheServerFails() {
        // The first open succeeds and fills the cache; the second open, with a failing server,
        // must still show those 17 films and the carousel, with no retry panel.
        open(0, "recomanded");
        AppHostPlugin.server().setResultCode("5000");
        RecyclerView list = open(0, "recomanded");
        assertEquals(17, films(list).size());
        assertEquals(Arrays.asList("m1", "m2", "s1"), carousel(list));
        assertEquals(View.GONE, fragment("recomanded").getView().findViewById(R.id.error_hot_video_ll).getVisibility());
    }

    @Test
    public void unreachableServerOnACategoryLeavesTheRetryPanelUncovered() {
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "config", "fbAuditFlag", 1);
        screens.start(MainActivity.class, null);
        ViewPager pager = screens.current.findViewById(R.id.mViewPager);
        screens.runUntil(30000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 5);
        // The base URL is switched after the pager has its pages, so only loads from this point on
        // fail, by connection and not by a result code.
        ApiConstants.currentBaseUrl = "http://127.0.0.1:1/";
        pager.setCurrentItem(5);
        screens.runUntil(30000, () -> fragment("5") != null && fragment("5").getView() != null
                && fragment("5").getView().findViewById(R.id.error_hot_video_ll).getVisibility() == View.VISIBLE);
        screens.run(300);
        View view = fragment("5").getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_hot_video_ll).getVisibility());
        // the loading cover that hides the screen during a load is gone again
        FrameLayout content = screens.current.findViewById(android.R.id.content);
        // Counts the visible children of android.R.id.content; exactly one means that nothing is
        // left covering the screen.
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void tapOnAFilmOrACarouselPageOpensItsDetailsAndALinkPageOpensTheLink() {
        RecyclerView list = open(0, "recomanded");
        // Position 0 is the carousel header, so position 1 is the first film row, f01.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_icon).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("f01", details.getStringExtra("filmId"));

        RollPagerView roll = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.roll_view_pager);
        // Carousel page 1 is m2; the run lets the pager lay it out before child 1 is tapped.
        roll.getViewPager().setCurrentItem(1);
        screens.run(300);
        roll.getViewPager().getChildAt(1).performClick();
        details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("m2", details.getStringExtra("filmId"));

        // a link page (no Facebook or WhatsApp app here) opens in the app's own web page
        CarouselFigureBean link = new CarouselFigureBean();
        link.setType(CarouselFigureBean.CAROUSEL_FIGURE_TYPE_LINK);
        link.setValue("https://example.org/promo");
        // A carousel built from one link item replaces the header's adapter, so a tap takes the
        // link path.
        CarouselAdapter adapter = new CarouselAdapter(fragment("recomanded"), screens.current, Collections.singletonList(link));
        roll.setAdapter(adapter);
        screens.run(300);
        roll.getViewPager().getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), page.getComponent().getClassName());
        // The URL is looked for in the extras as a whole string, so the key it travels under does
        // not matter here.
        assertTrue(page.getExtras().toString().contains("https://example.org/promo"));
    }

    @Test
    public void adRowsAndBannerFollowTheAdSwitchAndStayEmptyWithoutFill() {
        // the switches are open by default: an ad row after the first film and after every third
        RecyclerView list = open(0, "recomanded");
        List<Object> rows = ((RecyclerRefreshAdapter) list.getAdapter()).getDatas();
        assertEquals(VideoBean.VIDEOBEAN_TYPE_AD, ((VideoBean) rows.get(1)).getType());
        assertEquals(VideoBean.VIDEOBEAN_TYPE_AD, ((VideoBean) rows.get(5)).getType());
        // 17 films plus 6 ad rows: one after film 1, then one after every third film (4, 7, 10,
        // 13, 16), which puts ads at indexes 1 and 5.
        assertEquals(17 + 6, rows.size());
        // the stand-in SDKs serve nothing: no banner, and the ad rows show no ad
        assertEquals(View.GONE, fragment("recomanded").getView().findViewById(R.id.banner_layout_id).getVisibility());
        list.scrollToPosition(2);
        screens.run(300);
        View adRow = list.getLayoutManager().findViewByPosition(2);
        // Height 0 means an ad row with no fill takes no space.
        assertEquals(0, adRow.getHeight());

        // Closes switch types 4, 5 and 6; the change lands later, so the test polls until type 4
        // reads closed.
        AdSwitchManager.getInstance().refresh("[{\"adTypeId\":4,\"switchState\":0},{\"adTypeId\":5,\"switchState\":0},{\"adTypeId\":6,\"switchState\":0}]");
        screens.runUntil(30000, () -> AdSwitchManager.getInstance().getSwitch(4).closed());
        // The cache is cleared again, so the reopened page loads from the server with the switches
        // closed.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).remove(VideoBeanResult.RECOMANDED);
        // Requests made before this point are skipped below; only those from the new open are
        // checked for the adConnect prefix.
        int before = AppHostPlugin.server().requests().size();
        RecyclerView closed = open(0, "recomanded");
        // 17 rows: the same films, with no ad rows between them.
        assertEquals(17, ((RecyclerRefreshAdapter) closed.getAdapter()).getDatas().size());
        // nor is any banner or carousel ad asked for
        List<String> requests = AppHostPlugin.server().requests();
        for (String request : requests.subList(before, requests.size())) {
            assertFalse(request, request.startsWith("gbox/adConnect/"));
        }
    }

    // ---- the main screen's channel pages ------------------------------------------------------

    private RecyclerView open(int tab, String channel) {
        screens.start(MainActivity.class, null);
        ViewPager pager = screens.current.findViewById(R.id.mViewPager);
        // Waits until the pager has more pages than tab, so setCurrentItem(tab) lands on a real
        // page.
        screens.runUntil(30000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > tab);
        pager.setCurrentItem(tab);
        // The fragment is found by its id argument and not by its tab; the callers poll until it
        // exists and has a view.
        screens.runUntil(30000, () -> fragment(channel) != null && fragment(channel).getView() != null);
        RecyclerView list = fragment(channel).getView().findViewById(R.id.erv_hot_video);
        View error = fragment(channel).getView().findViewById(R.id.error_hot_video_ll);
        screens.runUntil(30000, () -> films(list).size() > 0 || error.getVisibility() == View.VISIBLE);
        screens.run(500);
        return list;
    }

    private Fragment fragment(String channel) {
        for (Fragment f : ((FragmentActivity) screens.current).getSupportFragmentManager().getFragments()) {
            // Matches the "id" argument and returns null when no such fragment is added yet, which
            // the callers' polling relies on.
            if (f instanceof HotVideoFragment && channel.equals(f.getArguments().getString("id"))) {
                return f;
            }
        }
        return null;
    }

    /** The film ids of the list's film rows, in order. */
    private static List<String> films(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : ((RecyclerRefreshAdapter) list.getAdapter()).getDatas()) {
            // Ad rows are VideoBeans too, so they are left out by their type.
            if (((VideoBean) row).getType() != VideoBean.VIDEOBEAN_TYPE_AD) {
                ids.add(((VideoBean) row).getFilmId());
            }
        }
        return ids;
    }

    private List<String> carousel(RecyclerView list) {
        // Position 0 is the header holding the carousel; it has to be laid out, which open() waits
        // for.
        View header = list.getLayoutManager().findViewByPosition(0);
        RollPagerView roll = header.findViewById(R.id.roll_view_pager);
        assertNotNull(roll);
        List<String> ids = new ArrayList<>();
        for (CarouselFigureBean bean : ((CarouselAdapter) roll.getViewPager().getAdapter()).getItems()) {
            // getValue holds the film id for film items, as m1 and m2 show, and the URL for a link
            // item.
            ids.add(bean.getValue());
        }
        return ids;
    }

    private static boolean asked(String request) {
        // An exact match against the recorded request paths, so the order of the parameters
        // matters.
        return AppHostPlugin.server().requests().contains(request);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A finger pulled down the view from y to y + distance, as the user pulls to refresh. */
    private void drag(View view, float y, float distance) {
        // All events share the down time t; ten moves 16 ms apart advance 70 px each for a 700 px
        // drag, ending at y=720, and the up event comes at t+200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + distance, 0));
    }
}
