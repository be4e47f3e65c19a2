/*
 * Tests the video details screen against a StubServer, obtained through AppHostPlugin, that
 * records every request path. open starts the screen with a filmId through Screens and runs it
 * until the title is filled or a toast appears. requests then lists only the paths asked since
 * that open, so each test ignores earlier traffic. The tests cover a film's facts and play links,
 * link taps that open the loading screen or a browser, series episodes with their popup or paged
 * dialog picker, sharing, and failure messages. serverAnswersAgain restores the result code after
 * every test, because a test may change it with setResultCode.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.widget.dialog.BottomEpisodesViewPageDialog;
import com.evsatix.player.widget.popupwindow.BottomEpisodesViewPagePopupwindow;
import com.vplayme.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/** The details screen against the stand-in server's sample catalogue. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests read this server's request log and set its result codes.
     */
    private final StubServer server = AppHostPlugin.server();
    private final Screens screens = new Screens("details-test");
    /**
     * The size of the request log when the last screen was opened; requests skips every entry
     * before it.
     */
    private int seen;

    /** The model's error messages come from the app context that the full start sets. */
    @BeforeClass
    public static void fullStart() {
        // The property is set once for the class and never cleared, so it still holds for any
        // later class that runs in the same JVM.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @After
    public void serverAnswersAgain() {
        // Puts back the "1000" code after a test such as the last one sets "5000" to refuse
        // requests.
        server.setResultCode("1000");
    }

    private VideoDetailsActivity open(String filmId) {
        // Recorded before the start, so the screen's own detail request counts as one of its
        // requests.
        seen = server.requests().size();
        VideoDetailsActivity a = (VideoDetailsActivity) screens.start(VideoDetailsActivity.class,
                new Intent(app, VideoDetailsActivity.class).putExtra("filmId", filmId));
        // The toast count is taken before the wait, so only a new toast ends it; a film that fails
        // to load shows a toast and leaves the title empty.
        int toasts = ShadowToast.shownToastCount();
        screens.runUntil(5000, () -> ShadowToast.shownToastCount() > toasts
                || ((TextView) a.findViewById(R.id.tv_video_name)).length() > 0);
        return a;
    }

    /** Requests since the screen was opened whose path starts with the prefix. */
    private List<String> requests(String prefix) {
        List<String> all = server.requests();
        List<String> hits = new ArrayList<>();
        // Only requests made after the last open are matched against the prefix; tests pass a path
        // without its query and compare the full string themselves.
        for (String r : all.subList(seen, all.size())) {
            if (r.startsWith(prefix)) {
                hits.add(r);
            }
        }
        return hits;
    }

    private String text(VideoDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> items(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Walks the adapter's count rather than the laid-out children, binding each position
        // through holder, so items outside the drawn part of the list are included.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) holder(rv, i).findViewById(textId(rv))).getText().toString());
        }
        return names;
    }

    private static int textId(RecyclerView rv) {
        // The play-link list shows tv_link in its rows; every other list read here shows episode
        // numbers.
        return rv.getId() == R.id.rv_play_link ? R.id.tv_link : R.id.tv_episodes_no;
    }

    /** The item view at the position, scrolled into the laid-out part of the list. */
    static View holder(RecyclerView rv, int position) {
        // The list is scrolled, then measured at exactly 1080 wide and at most 1920 high and laid
        // out, so a holder is bound for the position; without that,
        // findViewHolderForAdapterPosition returns null for positions that were not drawn.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(RecyclerView rv, int position) {
        holder(rv, position).performClick();
        // Runs 300 ms so the work the click posted takes effect before the next assertion.
        screens.run(300);
    }

    static void sleep(long millis) {
        try {
            // Real sleep, for the screen's checks that go by wall-clock time rather than by the
            // looper.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent nextStarted() {
        // Removes the intent from the application's queue; null when nothing has been started
        // since the last read.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void filmShowsCoverTitleFactsSynopsisAndPlayLinks() {
        VideoDetailsActivity a = open("m1");
        // The first detail request carries the filmId as its only query parameter.
        assertEquals("gbox/film/detail.action?filmId=m1", requests("gbox/film/detail.action").get(0));
        assertEquals("Night Harbor", text(a, R.id.tv_video_name));
        assertEquals("01:45:00", text(a, R.id.tv_video_time));
        assertEquals("2016", text(a, R.id.tv_video_year));
        assertEquals(a.getString(R.string.move_director) + "R. Keller", text(a, R.id.tv_director));
        assertEquals(a.getString(R.string.move_co_stars) + "Ann Lee, Marc Dubois", text(a, R.id.tv_actors));
        assertTrue(text(a, R.id.tv_synopsis).endsWith("during one long winter night."));
        ImageView cover = a.findViewById(R.id.iv_image);
        screens.runUntil(5000, () -> !(cover.getDrawable() instanceof GradientDrawable));   // the placeholder
        assertNotNull(cover.getDrawable());
        assertFalse(cover.getDrawable() instanceof GradientDrawable);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_shared).getVisibility());
        // A film shows the play-link block and hides the episode block.
        assertEquals(View.GONE, a.findViewById(R.id.ll_view_video_detail_tv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_view_video_detail_playlink).getVisibility());
        assertEquals(Arrays.asList("Direct", "Mirror", "Web page"), items(a.findViewById(R.id.rv_play_link)));
    }

    @Test
    public void playLinkTapIsReportedAndOpensTheLoadingScreenOnce() {
        VideoDetailsActivity a = open("m1");
        RecyclerView links = a.findViewById(R.id.rv_play_link);
        tap(links, 0);

        Intent loading = nextStarted();
        assertEquals(PlayLinkLoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The first link opens the loading screen with playType 2 and a play link made from the
        // film id and link number.
        assertEquals(2, loading.getIntExtra("playType", 0));
        assertEquals("gbox://m1/1", loading.getStringExtra("playLink"));
        assertEquals("m1", loading.getStringExtra("filmId"));
        assertEquals("Night Harbor", loading.getStringExtra("filmName"));
        // The behaviour report is sent in the background, so the test waits for it to appear in
        // the log.
        screens.runUntil(3000, () -> requests("gbox/film/userBehavior.action").size() > 0);
        assertEquals("gbox/film/userBehavior.action?type=1&filmId=m1", requests("gbox/film/userBehavior.action").get(0));

        // a second tap within two seconds only moves the selection
        tap(links, 1);
        assertNull(nextStarted());
        sleep(2100);   // the window is the wall clock's
        tap(links, 1);
        // After 2.1 s the second link is accepted; its play link is built from the server's base
        // URL.
        assertEquals(server.baseUrl() + "play/m1-l2", nextStarted().getStringExtra("playLink"));
        screens.runUntil(3000, () -> requests("gbox/film/userBehavior.action").size() > 1);
        // Exactly two reports: the first tap and the accepted tap; the ignored tap sent nothing.
        assertEquals(2, requests("gbox/film/userBehavior.action").size());
    }

    @Test
    public void driveLinkAsksForItsPlayPageAndOpensItInTheFirstInstalledBrowser() {
        // Two browser packages are installed in this order; the component expected below belongs
        // to the first of them.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        PackageInfo firefox = new PackageInfo();
        firefox.packageName = "org.mozilla.firefox";
        shadowOf(app.getPackageManager()).installPackage(firefox);
        VideoDetailsActivity a = open("m2");
        tap(a.findViewById(R.id.rv_play_link), 0);
        // peek leaves the intent in the queue, so nextStarted below can still take it.
        screens.runUntil(3000, () -> shadowOf(app).peekNextStartedActivity() != null);

        // This link is first sent to getPlayHtml, and the returned play page is what the browser
        // opens.
        assertEquals("gbox/film/getPlayHtml.action?type=1&playLink=https://drive.google.com/file/d/stub-m2/view",
                requests("gbox/film/getPlayHtml.action").get(0));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "play/m2-l1", browser.getDataString());
        assertEquals("com.google.android.apps.chrome.Main", browser.getComponent().getClassName());
    }

    @Test
    public void seriesShowsEpisodeNumbersAndAnEpisodeSwitchLoadsItsLinks() {
        VideoDetailsActivity a = open("s1");
        RecyclerView episodes = a.findViewById(R.id.rv_play_hz_tv_list);
        RecyclerView links = a.findViewById(R.id.rv_play_link);
        // The series has 12 episodes, one holder per episode.
        assertEquals(12, episodes.getAdapter().getItemCount());
        assertEquals("1", ((TextView) holder(episodes, 0).findViewById(R.id.tv_episodes_no)).getText().toString());
        assertFalse(holder(episodes, 6).findViewById(R.id.tv_episodes_no).isEnabled());   // episode 7 has no links
        assertTrue(holder(episodes, 7).findViewById(R.id.tv_episodes_no).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_play_tv_all_num).getVisibility());
        assertTrue(text(a, R.id.tv_play_tv_all_num).contains("12"));
        // The link block stays hidden until an episode has been chosen.
        assertEquals(View.GONE, a.findViewById(R.id.ll_view_video_detail_playlink).getVisibility());

        tap(episodes, 1);
        // Position 1 is episode 2, which is why the request below asks for serial=2.
        screens.runUntil(3000, () -> links.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("gbox/film/getPlayLinkBySerial.action?filmId=s1&serial=2"),
                requests("gbox/film/getPlayLinkBySerial.action"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_view_video_detail_playlink).getVisibility());
        assertEquals(Arrays.asList("Direct", "Mirror"), items(links));

        tap(episodes, 6);   // no links: nothing is asked
        // The count stays at one, because the episode without links sent no request.
        assertEquals(1, requests("gbox/film/getPlayLinkBySerial.action").size());

        tap(links, 0);
        // The play link names the film and the episode that was picked.
        assertEquals("gbox://s1/2", nextStarted().getStringExtra("playLink"));
        screens.runUntil(3000, () -> requests("gbox/film/userBehavior.action").size() > 0);
        assertEquals("gbox/film/userBehavior.action?type=1&filmId=s1&episodeId=s1-e2",
                requests("gbox/film/userBehavior.action").get(0));
    }

    @Test
    public void allEpisodesPopupPicksAnEpisode() {
        VideoDetailsActivity a = open("s1");
        // With 12 episodes the all-episodes control opens a PopupWindow; the 60-episode series
        // below gets a dialog fragment instead.
        a.findViewById(R.id.ll_play_tv_all_num).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView grid = popup.getContentView().findViewById(R.id.recycler_view);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Position 10 is episode 11; picking it closes the popup and asks for that episode's
        // links.
        tap(grid, 10);
        assertFalse(popup.isShowing());
        screens.runUntil(3000, () -> requests("gbox/film/getPlayLinkBySerial.action").size() > 0);
        assertEquals("gbox/film/getPlayLinkBySerial.action?filmId=s1&serial=11",
                requests("gbox/film/getPlayLinkBySerial.action").get(0));
    }

    @Test
    public void longSeriesPagesItsEpisodesAndReopensOnThePickedOnesPage() {
        VideoDetailsActivity a = open("s2");
        assertEquals(60, ((RecyclerView) a.findViewById(R.id.rv_play_hz_tv_list)).getAdapter().getItemCount());
        a.findViewById(R.id.ll_play_tv_all_num).performClick();
        screens.run(300);
        BottomEpisodesViewPageDialog dialog = (BottomEpisodesViewPageDialog)
                a.getSupportFragmentManager().findFragmentByTag("BottomEpisodesViewPageDialog");
        ViewPager pager = dialog.getView().findViewById(R.id.mViewPager);
        // Pages hold 50 episodes: 60 episodes give two pages, titled 1-50 and 51-60.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1-50", pager.getAdapter().getPageTitle(0));
        assertEquals("51-60", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());

        // The pager may hold both pages at once, so the grid of the second page is found by its
        // first number, 51.
        RecyclerView page2 = grid(pager, "51");
        assertEquals(10, page2.getAdapter().getItemCount());
        tap(page2, 0);
        // Waits 600 ms so the dialog can be dismissed before its absence is checked.
        screens.run(600);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("BottomEpisodesViewPageDialog"));
        screens.runUntil(3000, () -> requests("gbox/film/getPlayLinkBySerial.action").size() > 0);
        assertEquals("gbox/film/getPlayLinkBySerial.action?filmId=s2&serial=51",
                requests("gbox/film/getPlayLinkBySerial.action").get(0));

        a.findViewById(R.id.ll_play_tv_all_num).performClick();
        screens.run(300);
        dialog = (BottomEpisodesViewPageDialog) a.getSupportFragmentManager().findFragmentByTag("BottomEpisodesViewPageDialog");
        // Reopening shows page index 1, the page of the episode 51 that was picked.
        assertEquals(1, ((ViewPager) dialog.getView().findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void rangePopupHasATabForEachFiftyOfItsHundredAndFiftyEpisodes() {
        // a screen whose film fails to load: no cover load is left running for the next test
        BottomEpisodesViewPagePopupwindow popup = new BottomEpisodesViewPagePopupwindow(open("no-such-film"), new ArrayList<>());
        ViewPager pager = popup.getContentView().findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("101-150", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void hideDetailLoadingTakesTheHudDown() {
        VideoDetailsActivity a = open("m1");
        ViewGroup content = a.findViewById(android.R.id.content);
        // The child count of the content view is taken before and compared after, so taking down
        // the hud must leave no extra view behind.
        int views = content.getChildCount();
        a.showLoading();
        a.hideDetailLoading();
        assertEquals(views, content.getChildCount());
    }

    /** The episode grid of the dialog page whose first number is the given one. */
    private static RecyclerView grid(View v, String first) {
        // Depth-first, first child first; a RecyclerView matches when its first item shows the
        // given number. holder lays the list out, so each check also changes layout.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter().getItemCount() > 0
                && first.equals(((TextView) holder((RecyclerView) v, 0).findViewById(R.id.tv_episodes_no)).getText().toString())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView g = grid(((ViewGroup) v).getChildAt(i), first);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void shareSendsTheAppLinkThroughTheShareSheet() {
        // The screen shares the link stored under shared_app_url in the config prefs, so it is
        // written before the screen opens.
        SharedPrefs.putString(app, "config", "shared_app_url", server.baseUrl() + "share/app");
        VideoDetailsActivity a = open("m1");
        a.findViewById(R.id.iv_shared).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.getString(R.string.hot_user_more_shared), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(server.baseUrl() + "share/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void filmTheCatalogueLacksOrLinksTheServerRefusesEndInAMessage() {
        VideoDetailsActivity a = open("no-such-film");
        // An unknown film shows the generic failure toast, leaves the title empty and keeps the
        // screen open.
        assertEquals(a.getString(R.string.error_code_other_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_video_name));
        assertFalse(a.isFinishing());

        VideoDetailsActivity s = open("s1");
        // Set only after the series has opened, so only the episode-link request is refused;
        // serverAnswersAgain restores the code afterwards.
        server.setResultCode("5000");
        tap(s.findViewById(R.id.rv_play_hz_tv_list), 2);
        // Waits for this exact toast text, because an earlier toast may still be the latest one.
        screens.runUntil(3000, () -> s.getString(R.string.get_play_link_list_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(s.getString(R.string.get_play_link_list_fail), ShadowToast.getTextOfLatestToast());
        // After a refused request the link block stays hidden.
        assertEquals(View.GONE, s.findViewById(R.id.ll_view_video_detail_playlink).getVisibility());
    }
}
