/*
 * Walks the search screen from the main screen, saving a picture of each state. The search
 * screen's keyboard is raised through SearchResultActivityTest.keyboard, a tag from the hot words
 * panel is tapped, a typed keyword is submitted with the search editor action, and the result grid
 * is scrolled until its adapter grows. Each step waits a fixed time before its snapshot rather
 * than on a condition.
 */
package com.evsatix.player.launch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evsatix.player.host.Screens;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivityTest;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The search tour (see README): from the launcher to the main screen, its search with the hot
 * words and the history, a keyword's results, their second page and a result's details; a PNG of
 * each screen goes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchSearch {

    @BeforeClass
    public static void fullStart() {
        // Set before the test runs, so it is already in place when the application starts inside
        // the test.
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void launch() {
        Screens screens = new Screens("search");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        screens.launchToMain();
        screens.run(3000);
        screens.snapshot("main");

        // the search opens with the keyboard up: hot words from the server, no history yet
        screens.current.findViewById(R.id.btn_main_search).performClick();
        Activity search = screens.followWithin(2000);
        // Raises the keyboard on the search screen, as when the box gets focus.
        SearchResultActivityTest.keyboard(search, true);
        screens.run(2000);
        screens.snapshot("hot-words");

        // a hot word searches at once
        RecyclerView panel = search.findViewById(R.id.search_word_rv);
        ViewGroup tags = panel.getChildAt(0).findViewById(R.id.tfl_hot);
        // The fourth tag of the panel's first row; fewer than four hot words makes getChildAt
        // return null and the click throw.
        tags.getChildAt(3).performClick();
        screens.run(2000);
        screens.snapshot("hot-word-results");

        // back in the box, the panel lists the history
        SearchResultActivityTest.keyboard(search, true);
        screens.run(1000);
        screens.snapshot("history");

        EditText box = search.findViewById(R.id.et_search);
        box.setText("harbor");
        // Calls onEditorAction directly with the search action, as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.run(2000);
        screens.snapshot("results");

        RecyclerView grid = search.findViewById(R.id.er_search_result);
        // The count before scrolling; the loop below stops once the adapter holds more.
        int rows = grid.getAdapter().getItemCount();
        // At most 10 scrolls with a 300 run each, about 3000 in all; if no page arrives the loop
        // simply ends and the picture shows the first page.
        for (int i = 0; i < 10 && grid.getAdapter().getItemCount() <= rows; i++) {
            grid.scrollBy(0, 10000);
            screens.run(300);
        }
        // One more scroll brings the appended rows into view.
        grid.scrollBy(0, 10000);
        screens.run(1000);
        screens.snapshot("second-page");

        // The last laid-out child, the bottom visible result, is the one tapped.
        View last = grid.getChildAt(grid.getChildCount() - 1);
        last.performClick();
        screens.followWithin(2000);
        screens.run(3000);
        screens.snapshot("details");
    }
}
