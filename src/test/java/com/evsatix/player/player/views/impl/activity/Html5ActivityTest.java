/*
 * Tests the web player screen against a play page on the test server. It covers which URLs its
 * WebViewClient refuses to open, how a load error ends the screen, and how back first leaves a
 * full-screen video. Each test opens the screen with a playUrl extra and first checks that the web
 * view loaded exactly that page.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.models.data.VideoPlayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web player on a play page of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String page = AppHostPlugin.server().baseUrl() + "play/m1-l3";
    private final Screens screens = new Screens("html5-test");

    private Html5Activity open() {
        Html5Activity a = (Html5Activity) screens.start(Html5Activity.class,
                new Intent(app, Html5Activity.class).putExtra("playUrl", page));
        assertEquals(page, shadowOf(a.webView).getLastLoadedUrl());
        return a;
    }

    @Test
    public void hostsTheServerBlacklistsAreNotOpened() {
        // what the splash screen does: the server's drive hosts are kept in the config
        new VideoPlayModel().loadSources(ConfigManager.getInstance(app), null);
        screens.runUntil(5000, () -> ConfigManager.getInstance(app).getString("drive_Black_List") != null);
        WebViewClient client = shadowOf(open().webView).getWebViewClient();

        // True means the client takes the URL itself, so the web view does not load it. Both
        // drive-style hosts are refused, while a file on the test server is let through.
        assertTrue(client.shouldOverrideUrlLoading(null, "https://docs.google.com/file/d/1/preview"));
        assertTrue(client.shouldOverrideUrlLoading(null, "https://drive.google.com/file/d/1/view"));
        assertFalse(client.shouldOverrideUrlLoading(null, AppHostPlugin.server().baseUrl() + "files/sample.mp4"));
    }

    @Test
    public void pageThatFailsToLoadLeavesWithAMessage() {
        Html5Activity a = open();
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, matching the host-resolution
        // description passed with it.
        shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView, -2, "net::ERR_NAME_NOT_RESOLVED", page);
        assertTrue(a.isFinishing());
        assertEquals(a.getString(com.vplayme.R.string.video_loading_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesFullScreenVideoBeforeThePlayer() {
        Html5Activity a = open();
        boolean[] hidden = new boolean[1];
        // The callback records that the player asked the page to leave its custom view.
        shadowOf(a.webView).getWebChromeClient().onShowCustomView(new View(a), () -> hidden[0] = true);
        assertTrue(a.webView.inCustomView());

        // The first back is consumed (it returns true) to leave full screen: the callback runs and
        // the activity stays open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(hidden[0]);
        assertFalse(a.webView.inCustomView());
        assertFalse(a.isFinishing());

        // A second back, sent as a down and up pair through dispatchKeyEvent, now finishes the
        // screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
