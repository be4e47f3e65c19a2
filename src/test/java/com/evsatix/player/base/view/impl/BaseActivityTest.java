/*
 * Robolectric tests of the base activity and fragment plumbing. Each test builds a screen or
 * fragment, then checks by reflection that the injected presenter's view field holds that screen.
 * It reads the stub server's requests after a recorded starting index to see which models fetched.
 * The last test checks BaseActivity's static helpers against a mix of live and destroyed
 * activities.
 */
package com.evsatix.player.base.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.evsatix.player.MainActivity;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.presenter.ChannelPresenter;
import com.evsatix.player.player.presenter.SplashPresenter;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;
import com.vplayme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.server.StubServer;

/**
 * The base classes with the components: screens and fragments get their presenters through
 * AppComponent / DaggerFragmentComponent, attached and with their models, and the static helpers
 * act on the live screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Shared per JVM, so each test records the request count first and looks only at requests
     * after it.
     */
    private final StubServer server = AppHostPlugin.server();
    private final Screens screens = new Screens("base-test");

    @Test
    public void guideStartsWithItsViewsBoundAndPages() {
        // setup takes the activity through create, start and resume, so the pager and its adapter
        // exist.
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertNotNull(pager.getAdapter());
        // Three guide pages and one indicator per page in viewpager_tabs.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.viewpager_tabs)).getChildCount());
    }

    @Test
    public void welcomeGetsItsSplashPresenterThroughAppComponentAttachedWithItsModels() {
        int before = server.requests().size();
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        assertTrue(welcome.mPresenter instanceof SplashPresenter);
        assertSame(welcome, ReflectionHelpers.getField(welcome.mPresenter, "view"));
        // the presenter's three models (splash, channels, link prefixes) each reach the server
        assertTrue(screens.runUntil(3000, () -> {
            List<String> sent = server.requests().subList(before, server.requests().size());
            return sent.contains("gbox/category/list.action") && sent.contains("player/screen/getInfo.action")
                    && sent.contains("gbox/sys/getDrivePreffixList.action?type=2");
        }));
    }

    @Test
    public void fragmentGetsItsPresenterThroughDaggerFragmentComponentAndLoadsOnceVisible() {
        int before = server.requests().size();
        // a channel list cached by an earlier test of this JVM would spare the request
        ReflectionHelpers.setStaticField(com.evsatix.player.config.ConfigManager.class, "instance", null);
        // the channel tabs show when the server's config allowed them (as the full start stores it)
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("fbAuditFlag", 1).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = VideoFragment.newInstance();
        // Marked invisible before it is attached, so the fragment starts in the hidden state the
        // first assertion relies on.
        fragment.setUserVisibleHint(false);
        // commitNow attaches the fragment synchronously, so its presenter exists when the next
        // line checks it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.mPresenter instanceof ChannelPresenter);
        assertSame(fragment, ReflectionHelpers.getField(fragment.mPresenter, "view"));
        // 500 ms of looper time would let a request go out if the hidden fragment made one.
        screens.run(500);
        assertFalse("nothing loads while hidden", server.requests().subList(before, server.requests().size())
                .contains("gbox/category/list.action"));

        fragment.setUserVisibleHint(true);
        ViewPager pager = fragment.getView().findViewById(R.id.mViewPager);
        // the hot tab and the catalogue's channels
        int channels = 1 + com.alibaba.fastjson.JSON.parseObject(catalogue()).getJSONArray("categories").size();
        assertTrue(screens.runUntil(3000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == channels));
        // Hiding and showing the fragment again must not fetch a second time; the count of
        // matching requests stays 1.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        screens.run(500);
        assertEquals("loaded once", 1, server.requests().subList(before, server.requests().size()).stream()
                .filter("gbox/category/list.action"::equals).count());
    }

    @Test
    public void refreshAllAndFinishAllActOnTheLiveScreens() {
        // An activity destroyed before refreshAll, to check that the helper passes over it.
        ActivityController<GuideActivity> gone = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity destroyed = gone.pause().stop().destroy().get();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();

        GuideActivity oldGuide = guide.get();
        MainActivity oldMain = main.get();
        BaseActivity.refreshAll();
        // Lets any work refreshAll posted to the main looper run before the old instances are
        // checked.
        screens.run(100);
        // each live screen is replaced by a new instance; the destroyed one is left alone
        assertTrue(oldGuide.isDestroyed() && oldMain.isDestroyed());
        // The controllers now hand back the new instances, and those are alive.
        assertFalse(guide.get().isDestroyed() || main.get().isDestroyed());
        assertSame(destroyed, gone.get());

        // finishAllActivities acts at once: the screens are finishing with no looper run in
        // between.
        BaseActivity.finishAllActivities();
        assertTrue(guide.get().isFinishing() && main.get().isFinishing());
    }

    /**
     * Reads the same catalogue file AppHostPlugin serves by default, relative to the working
     * directory; an IOException becomes an IllegalStateException so the test fails with its cause.
     */
    private static String catalogue() {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/catalogue.json")), "UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
