/*
 * Exercises SearchResultActivity under Robolectric. It covers opening the screen from
 * MainActivity, the hot-word and history panel, paged keyword results, history stored through
 * SearchHistoryModel, results opening VideoDetailsActivity, and the refresh header after empty or
 * failed results. appStart sets up the app context and ad switches; open() launches the screen
 * with a keyword extra and raises the simulated keyboard; search() types and submits. Helpers read
 * state from laid-out views, from adapter data or from the server's request log. catalogueHits
 * counts expected matches from stubs/server/catalogue.json.
 */
package com.evsatix.player.resource.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsatix.player.host.AppContexts;
import com.evsatix.player.MainActivity;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.bean.SearchHistroyBean;
import com.evsatix.player.bean.SearchVideoWrapBean;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.models.data.ResourceModel;
import com.evsatix.player.player.views.adapter.SearchResultAdapter;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.resource.models.impl.SearchHistoryModel;
import com.evsatix.player.widget.flowlayout.TagFlowLayout;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.vplayme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The search screen against the stand-in server: opened from the main screen, its history and hot
 * word panel, result pages of a keyword, the history kept on the device, and a result opening its
 * details.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private final Screens screens = new Screens("search-test");

    /**
     * What the app's full start sets up: the context the result rows load their covers with, and
     * the ad switches it fetches from the server (the sample catalogue closes them).
     */
    @Before
    public void appStart() throws InterruptedException {
        AppContexts.fill();
        // Blocks on the first ad-switch response, then gives its data to AdSwitchManager.
        AdSwitchManager.getInstance().refresh(new ResourceModel().loadAdSwitch().toBlocking().first().getData());
        // The switches may apply asynchronously, so this polls for up to 100 × 20 ms = 2 s for
        // switch 4 to read closed. If it never does, the loop simply ends and the test goes on.
        for (int i = 0; i < 100 && !AdSwitchManager.getInstance().getSwitch(4).closed(); i++) {
            Thread.sleep(20);
        }
    }

    /**
     * The soft keyboard as the system shows it (the screen asks for it with stateVisible, or the
     * user taps the box): it takes the lower half of the display, so the window's visible frame
     * shrinks, which the screen's layout listener watches. When the app hides it, the room comes
     * back.
     */
    public static void keyboard(final Activity activity, boolean up) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The handler runs when the shadow IME's visibility changes. For example, on an 800 px
        // display it sets the height to 400 px while visible, then requests layout so the screen's
        // layout listener sees the change.
        shadowOf(imm).setSoftInputVisibilityHandler(visible -> {
            int full = activity.getResources().getDisplayMetrics().heightPixels;
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visible ? full / 2 : full);
            activity.getWindow().getDecorView().requestLayout();
        });
        // The decor view is passed as the target when showing, and its window token is used when
        // hiding.
        View box = activity.getWindow().getDecorView();
        if (up) {
            imm.showSoftInput(box, 0);
        } else {
            imm.hideSoftInputFromWindow(box.getWindowToken(), 0);
        }
    }

    private SearchResultActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_DATA_KEY, keyword);
        SearchResultActivity activity = (SearchResultActivity) screens.start(SearchResultActivity.class, intent);
        // Raising the keyboard right after start mirrors the stateVisible request, and the 600 ms
        // run lets the layout listener react.
        keyboard(activity, true);
        screens.run(600);
        return activity;
    }

    /** Types the text and presses the keyboard's search key. */
    private void search(String text) {
        EditText box = screens.current.findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH goes to the box's editor-action listener, the same
        // path a keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.run(300);
    }

    private RecyclerView grid() {
        return screens.current.findViewById(R.id.er_search_result);
    }

    /** Film rows of the grid (not the ad rows the switch adds, nor the load-more footer). */
    private int rows() {
        int films = 0;
        // Counts the adapter's data, so film rows scrolled off screen are included too.
        for (Object row : ((SearchResultAdapter) grid().getAdapter()).getDatas()) {
            films += ((SearchVideoWrapBean) row).getSearchVideoBean() != null ? 1 : 0;
        }
        return films;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = grid();
        // Only laid-out children are read, so this lists visible titles only, unlike rows().
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    private boolean hudUp() {
        // The content frame normally holds just the layout, so any extra child is taken as the
        // loading HUD.
        return ((ViewGroup) screens.current.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    private List<String> searchesSince(int from) {
        List<String> all = AppHostPlugin.server().requests();
        List<String> searches = new ArrayList<>();
        // Takes the sub-list from the count recorded before the action, so only later requests
        // count; from must not exceed the log size.
        for (String r : all.subList(from, all.size())) {
            if (r.startsWith("gbox/film/search.action")) {
                searches.add(r);
            }
        }
        return searches;
    }

    /** The panel's texts: hot tags, then the history rows. */
    private List<String> hotWords() {
        RecyclerView panel = screens.current.findViewById(R.id.search_word_rv);
        // Panel child 0 holds the hot-tag flow layout.
        TagFlowLayout tags = panel.getChildAt(0).findViewById(R.id.tfl_hot);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private List<String> historyRows() {
        RecyclerView panel = screens.current.findViewById(R.id.search_word_rv);
        List<String> rows = new ArrayList<>();
        // History rows start at child 2, after the hot tags at 0 and the row with the clear-all
        // control at 1. Only laid-out children are read.
        for (int i = 2; i < panel.getChildCount(); i++) {
            rows.add(((TextView) panel.getChildAt(i).findViewById(R.id.value_tv)).getText().toString());
        }
        return rows;
    }

    private View historyRow(String word) {
        RecyclerView panel = screens.current.findViewById(R.id.search_word_rv);
        for (int i = 2; i < panel.getChildCount(); i++) {
            View row = panel.getChildAt(i);
            if (word.equals(((TextView) row.findViewById(R.id.value_tv)).getText().toString())) {
                return row;
            }
        }
        // Throwing AssertionError fails the test with the missing word named.
        throw new AssertionError("no history row " + word);
    }

    private static List<String> stored() {
        List<String> words = new ArrayList<>();
        // A new model reads the saved history, so this checks storage rather than the list on
        // screen.
        for (SearchHistroyBean bean : new SearchHistoryModel().loadHistory()) {
            words.add(bean.getContent());
        }
        return words;
    }

    /** Catalogue films whose name holds the word, as the server matches them. */
    private static int catalogueHits(String word) throws Exception {
        JSONObject catalogue = JSON.parseObject(new String(Files.readAllBytes(
                new File("stubs/server/catalogue.json").toPath()), StandardCharsets.UTF_8));
        int hits = 0;
        for (Object film : catalogue.getJSONArray("films")) {
            // Lower-cases each name with Locale.ROOT before the containment test, so callers must
            // pass a lower-case word such as harbor.
            if (((JSONObject) film).getString("name").toLowerCase(Locale.ROOT).contains(word)) {
                hits++;
            }
        }
        return hits;
    }

    @Test
    public void mainScreenSearchOpensHistoryAndHotWords() {
        // A saved word before start gives the panel one history row. follow() then returns the
        // activity that the search button launched.
        new SearchHistoryModel().saveHistory(new SearchHistroyBean("moon"));
        int from = AppHostPlugin.server().requests().size();
        screens.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        screens.current.findViewById(R.id.btn_main_search).performClick();
        Activity search = screens.follow();
        assertTrue(search instanceof SearchResultActivity);
        keyboard(search, true);
        assertTrue(screens.runUntil(5000, () -> !hotWords().isEmpty()));

        assertEquals(View.VISIBLE, search.findViewById(R.id.search_word_ll).getVisibility());
        assertEquals(Arrays.asList("harbor", "coastline", "orchard", "moon", "lights"), hotWords());
        assertEquals(Arrays.asList("moon"), historyRows());
        assertTrue(AppHostPlugin.server().requests().subList(from, AppHostPlugin.server().requests().size())
                .contains("gbox/resource/hotSearch.action"));
        assertEquals(0, searchesSince(from).size());
    }

    @Test
    public void emptyKeywordRunsNoSearchAndLeavesThePanelUp() {
        int from = AppHostPlugin.server().requests().size();
        SearchResultActivity activity = open("");
        search("");
        search("   ");
        screens.run(1000);

        assertEquals(0, searchesSince(from).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_word_ll).getVisibility());
        assertEquals(0, stored().size());
        assertFalse(hudUp());
    }

    @Test
    public void keywordListsMatchingFilmsPageByPage() throws Exception {
        int hits = catalogueHits("harbor");
        // More than 20 hits guarantees a second page, because the request's pageSize is 20.
        assertTrue("the sample catalogue needs two pages of 'harbor'", hits > 20);
        int from = AppHostPlugin.server().requests().size();
        SearchResultActivity activity = open("");
        search("Harbor");
        assertTrue(screens.runUntil(5000, () -> rows() > 0));

        // The keyword keeps its case in the request (Harbor), while the titles are matched
        // case-insensitively.
        String page1 = "gbox/film/search.action?pageIndex=1&pageSize=20&keyword=Harbor";
        assertEquals(Arrays.asList(page1), searchesSince(from));
        assertEquals(20, rows());
        assertFalse(hudUp());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_word_ll).getVisibility());
        for (String title : titles()) {
            assertTrue(title, title.toLowerCase(Locale.ROOT).contains("harbor"));
        }

        // scrolled to its end, the grid asks for the next page and appends it, then for no more
        for (int i = 0; i < 10; i++) {
            grid().scrollBy(0, 10000);
            screens.run(300);
        }
        // Exactly two requests go out. rows() then equals hits, so page 2 carried the remaining
        // hits − 20 films and no third page was asked for.
        assertEquals(Arrays.asList(page1, page1.replace("pageIndex=1", "pageIndex=2")), searchesSince(from));
        assertEquals(hits, rows());
    }

    @Test
    public void historyKeepsKeywordsAcrossRestartAndLosesOneOrAll() {
        open("");
        search("moon");
        search("orchard");
        search("moon");
        // Finishing the screen and calling open() again acts as a restart, so the history shown
        // must come from storage.
        screens.current.finish();

        assertEquals(Arrays.asList("moon", "orchard"), stored());
        open("");
        assertEquals(View.VISIBLE, screens.current.findViewById(R.id.search_word_ll).getVisibility());
        assertEquals(Arrays.asList("moon", "orchard"), historyRows());

        historyRow("moon").findViewById(R.id.delete_iv).performClick();
        screens.run(300);
        assertEquals(Arrays.asList("orchard"), historyRows());
        assertEquals(Arrays.asList("orchard"), stored());

        RecyclerView panel = screens.current.findViewById(R.id.search_word_rv);
        // After clear-all, the control itself hides because no history remains, and storage is
        // empty on the next open.
        View clearAll = panel.getChildAt(1).findViewById(R.id.search_word_deleteall_tv);
        clearAll.performClick();
        screens.run(300);
        assertEquals(0, historyRows().size());
        assertEquals(View.INVISIBLE, clearAll.getVisibility());

        open("");
        assertEquals(0, historyRows().size());
        assertEquals(0, stored().size());
    }

    @Test
    public void aResultOrItsPlayButtonOpensItsDetails() {
        open("");
        search("harbor");
        assertTrue(screens.runUntil(5000, () -> rows() > 1));

        grid().getChildAt(0).findViewById(R.id.ib_play).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("m1", play.getStringExtra("filmId"));

        grid().getChildAt(1).performClick();
        // from is recorded before follow(), so the detail request found is the one the new
        // activity makes.
        int from = AppHostPlugin.server().requests().size();
        Activity details = screens.follow();
        assertTrue(details instanceof VideoDetailsActivity);
        assertEquals("m4", details.getIntent().getStringExtra("filmId"));
        assertTrue(screens.runUntil(5000, () -> AppHostPlugin.server().requests().subList(from,
                AppHostPlugin.server().requests().size()).contains("gbox/film/detail.action?filmId=m4")));
    }

    @Test
    public void noSpinnerStaysUpOnAnEmptyOrFailedResult() {
        SearchResultActivity activity = open("");
        search("harbor");
        assertTrue(screens.runUntil(5000, () -> rows() > 0));

        search("no such film");
        assertTrue(screens.runUntil(5000, () -> rows() == 0));
        assertFalse(hudUp());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty).getVisibility());

        // a pull-to-refresh of the empty result closes its header again
        RefreshFrameLayout refresh = activity.findViewById(R.id.refresh);
        // The header is the layout's last child. Its bottom is above 0 while it is pulled open and
        // 0 or less once it closes.
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        int from = AppHostPlugin.server().requests().size();
        refresh.autoRefresh(true);
        screens.run(500);
        assertTrue(header.getBottom() > 0);
        screens.run(3000);
        // The refresh reruns the empty search exactly once.
        assertEquals(1, searchesSince(from).size());
        assertTrue(header.getBottom() <= 0);

        // so does a failed search
        AppHostPlugin.server().setResultCode("5000");
        // The finally block restores normal answers even if an assertion fails, since this class
        // has no @After that does so.
        try {
            search("harbor");
            screens.run(2000);
            assertFalse(hudUp());
            refresh.autoRefresh(true);
            screens.run(3500);
            assertTrue(header.getBottom() <= 0);
        } finally {
            AppHostPlugin.server().setResultCode(null);
        }
    }
}
