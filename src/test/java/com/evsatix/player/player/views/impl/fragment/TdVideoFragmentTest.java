/*
 * Drives the 3D tab of MainActivity under Robolectric and checks its paged list, the error panel,
 * the cached first page, pull-to-refresh and the detail sheet against the server that
 * AppHostPlugin.server() returns. Almost every test first calls open(). It starts MainActivity,
 * taps the 3D tab, keeps the TdVideoFragment, its view and its RecyclerView in fields, and waits
 * until items arrive or the error panel shows. items() reads file ids from the adapter's data, and
 * asked() scans the server's request log for a given pageIndex. setUp clears the presenter's
 * cached page, and the @After hook restores normal server answers.
 */
package com.evsatix.player.player.views.impl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatix.player.MainActivity;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.presenter.SearchPresenter;
import com.evsatix.player.host.AppContexts;
import com.evsatix.player.widget.modialog.MoPlayDetailHUD;
import com.evsatix.player.widget.refresh.RefreshFrameLayout;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;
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
import java.util.List;

/** The 3D zone (TdVideoFragment) behind the main screen's 3D tab. */
@RunWith(RobolectricTestRunner.class)
public class TdVideoFragmentTest {

    private static final String PAGE = "player/resource/search3DResource.action?areaCode=%s&pageIndex=%d";

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own Screens.
     */
    private final Screens screens = new Screens("test");
    /**
     * These three are set by open() and are null until it runs, so every test calls open() before
     * reading them.
     */
    private Fragment fragment;
    private View view;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppContexts.fill();
        // Removing SearchPresenter.CACHE_KEY means a cached page can only come from the current
        // test. theCachedFirstPageShowsWhenTheServerFails relies on that, and the error-panel test
        // needs an empty cache to see the panel at all.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).remove(SearchPresenter.CACHE_KEY);
    }

    @After
    public void serverAnswers() {
        // A null code restores normal answers; without this, a test that sets a failing code would
        // leave it set for the next test.
        AppHostPlugin.server().setResultCode(null);
    }

    @Test
    public void listsTheCataloguesThreeDItemsAndPagesOnScrollingUntilNoMore() {
        open();
        assertTrue(asked(1));
        assertEquals(20, items().size());
        assertEquals("m1", items().get(0));
        assertEquals("f01", items().get(2));

        // A scroll far larger than the list reaches the load-more footer, which asks for page 2.
        list.scrollBy(0, 100000);
        screens.runUntil(30000, () -> items().size() > 20);
        assertTrue(asked(2));
        assertEquals(22, items().size());
        assertEquals("f20", items().get(21));

        list.scrollBy(0, 100000);
        screens.runUntil(30000, () -> RuntimeEnvironment.getApplication().getString(R.string.no_more_data_tip)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(asked(3));
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        // One second with no pageIndex=4 request shows the list stopped paging after the no-more
        // answer.
        screens.run(1000);
        assertFalse(asked(4));
        assertEquals(22, items().size());
    }

    @Test
    public void theCachedFirstPageShowsWhenTheServerFails() {
        open();
        assertEquals(20, items().size());

        AppHostPlugin.server().setResultCode("5000");
        open();
        assertEquals(20, items().size());
        assertEquals("m1", items().get(0));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.error_3d_ll).getVisibility());
    }

    @Test
    public void failedPagesShowTheRetryPanelOrTheFootersRetry() {
        AppHostPlugin.server().setResultCode("5000");
        open();
        // With no cached page, a failed first page leaves nothing to show, so the full error panel
        // appears.
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_3d_ll).getVisibility());
        AppHostPlugin.server().setResultCode(null);
        view.findViewById(R.id.error_3d_btn).performClick();
        screens.runUntil(30000, () -> items().size() > 0);
        assertEquals(20, items().size());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.error_3d_ll).getVisibility());

        AppHostPlugin.server().setResultCode("5000");
        list.scrollBy(0, 100000);
        // A failure on page 2 shows in the load-more footer rather than in the panel; the test
        // waits on the footer's private loadError flag through reflection.
        screens.runUntil(30000, () -> ReflectionHelpers.<Boolean>getField(view.findViewById(R.id.loader_more), "loadError"));
        AppHostPlugin.server().setResultCode(null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        screens.run(300);
        // The footer is the adapter's last position. Its first child holds the footer views, and
        // that group's second child is the message text.
        ViewGroup footer = (ViewGroup) ((ViewGroup) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.widget_load_more_error),
                ((TextView) footer.getChildAt(1)).getText().toString());
        // Tapping the footer in its error state retries page 2, which appends 2 items for a total
        // of 22.
        footer.performClick();
        screens.runUntil(30000, () -> items().size() > 20);
        assertEquals(22, items().size());
    }

    @Test
    public void tapOnAnItemOpensItsDetailSheet() {
        open();
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.content_fl).performClick();
        // The sheet is reached through the fragment's private playDetailHud field, since the test
        // has no other handle on it.
        MoPlayDetailHUD sheet = ReflectionHelpers.getField(fragment, "playDetailHud");
        // the sheet's download waits for the film's detail from the server
        screens.runUntil(30000, () -> sheet.getDownloadBtn().isEnabled());
        assertTrue(AppHostPlugin.server().requests().contains("gbox/film/detail.action?filmId=m1"));
        assertTrue(sheet.isShowing());
        assertEquals("Night Harbor", sheet.getFilenameTv().getText().toString());
        // the catalogue's 6300 s
        assertEquals("1:45:00", sheet.getDuringTv().getText().toString());

        // Back on the activity must close the sheet and not leave the screen.
        screens.current.onBackPressed();
        screens.run(1000);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aFailedPullToRefreshClosesItsHeader() {
        open();
        AppHostPlugin.server().setResultCode("5000");
        View refresh = view.findViewById(R.id.refresh);
        ((RefreshFrameLayout) refresh).autoRefresh(true);
        screens.run(3000);
        // With the server failing, the refresh header must clear its private refreshing flag
        // instead of staying open.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "refreshing"));
    }

    @Test
    public void theSheetKeepsBackWhenShownWithoutIt() {
        open();
        MoPlayDetailHUD sheet = ReflectionHelpers.getField(fragment, "playDetailHud");
        // This five-argument show passes false last. After it, onPressBack returns false and the
        // sheet stays showing.
        sheet.show("m1", 3, SearchVideoBean.LOCATION_3D, null, false);
        screens.run(500);
        assertFalse(sheet.onPressBack());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void theSheetReopenedWhileClosingLoadsTheNewItem() {
        open();
        MoPlayDetailHUD sheet = ReflectionHelpers.getField(fragment, "playDetailHud");
        sheet.show("m1", 3, SearchVideoBean.LOCATION_3D, null);
        screens.run(500);
        sheet.dismiss();
        // one frame of the close is drawn: it is under way
        View root = screens.current.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        sheet.show("m2", 3, SearchVideoBean.LOCATION_3D, null);
        screens.runUntil(30000, () -> sheet.getDownloadBtn().isEnabled());
        assertTrue(sheet.isShowing());
        assertEquals("The Quiet Orchard", sheet.getFilenameTv().getText().toString());
    }

    @Test
    public void aLateDetailOfTheEarlierItemLeavesTheSheetAlone() {
        open();
        MoPlayDetailHUD sheet = ReflectionHelpers.getField(fragment, "playDetailHud");
        sheet.show("m1", 3, SearchVideoBean.LOCATION_3D, null);
        sheet.show("nosuchfilm", 3, SearchVideoBean.LOCATION_3D, null);
        screens.runUntil(30000, () -> AppHostPlugin.server().requests().contains("gbox/film/detail.action?filmId=nosuchfilm"));
        // The extra second gives any late m1 answer time to arrive before the checks run.
        screens.run(1000);
        assertFalse(sheet.getDownloadBtn().isEnabled());
        assertEquals("", sheet.getFilenameTv().getText().toString());
    }

    private void open() {
        screens.start(MainActivity.class, null);
        screens.current.findViewById(R.id.btn_main_3d).performClick();
        // Gives the tab switch time to attach the fragment before the fragment manager is
        // searched.
        screens.run(300);
        for (Fragment f : ((FragmentActivity) screens.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof TdVideoFragment) {
                fragment = f;
                view = f.getView();
            }
        }
        list = view.findViewById(R.id.td_data_rv);
        // Waits for either outcome of the first page load, items or the error panel, for up to 30
        // s of Screens time.
        screens.runUntil(30000, () -> items().size() > 0 || view.findViewById(R.id.error_3d_ll).getVisibility() == View.VISIBLE);
        // More time lets layout settle, so that findViewByPosition returns bound rows.
        screens.run(500);
    }

    /**
     * Reads the adapter's data rather than the laid-out rows, so items off screen are counted too.
     */
    private List<String> items() {
        List<String> ids = new ArrayList<>();
        for (Object item : ((RecyclerRefreshAdapter) list.getAdapter()).getDatas()) {
            ids.add(((SearchVideoBean) item).getFileId());
        }
        return ids;
    }

    /**
     * Matches on the path prefix and the pageIndex suffix. For example, a request ending
     * pageIndex=11 does not end with pageIndex=1, so page 1 is not matched by page 11.
     */
    private static boolean asked(int page) {
        for (String request : AppHostPlugin.server().requests()) {
            if (request.startsWith("player/resource/search3DResource.action") && request.endsWith("pageIndex=" + page)) {
                return true;
            }
        }
        return false;
    }
}
