/*
 * JUnit test of the complete application start under Robolectric. It waits for PlayerApplication
 * to fetch client info, audit config and ad switches from the stub server, then checks the
 * requests sent and the SharedPreferences written. It then makes the server fail in two ways. All
 * steps share one config object and the map snapshot taken after the first start, so they must run
 * in the order written.
 */
package com.evsatix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import stubs.server.StubServer;

/**
 * The full app start (process named after the package) against the stand-in server: what it sends,
 * what it stores, and that a failing or absent server leaves the stored values and the way to the
 * main screen as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @BeforeClass
    public static void fullStart() {
        // Set in @BeforeClass so it is in place before the test's application is created, which is
        // when AppHostPlugin reads it.
        System.setProperty("vplayme.namedProcess", "true");
    }

    private final Screens screens = new Screens("app-test");
    /**
     * The same instance serves every test of this JVM, so its request list can hold other tests'
     * requests; the checks search it rather than index into it.
     */
    private final StubServer server = AppHostPlugin.server();
    private SharedPreferences config;

    @Test
    public void fullStartStoresTheServersAnswersAndKeepsThemWhenTheServerFails() throws IOException {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        config = app.getSharedPreferences("config", 0);
        // Gives the asynchronous fetches up to 10 s of looper time to store both keys and to give
        // ad switch 3 the catalogue's showSplit.
        assertTrue(screens.runUntil(10000, () -> config.contains("ad_swtich_json") && config.contains("whole_key")
                && AdSwitchManager.getInstance().getSwitch(3).getShowSplit() == 60));

        // the client info carries the stored client id; the config request the installed version
        String clientId = config.getString("clientId", null);
        // The stored client id is 32 characters long, and that same value must appear in the
        // clientInfo query.
        assertEquals(32, clientId.length());
        assertTrue(sent("gbox/client/clientInfo.action?", "clientId=" + clientId, "appVersion=1", "model="));
        assertTrue(sent("gbox/client/config.action?", "appVersion=1"));
        assertTrue(sent("gbox/client/adswitch.action"));

        // catalogue: auditFlag open, openMode recommend, adCount 0, share URLs, fbAuditFlag 1
        assertEquals(1, config.getInt("whole_key", 0));
        assertEquals(1, config.getInt("show_activity_key", 0));
        assertEquals(0, config.getInt("ad_show_count", -1));
        assertEquals(server.baseUrl() + "share/video", config.getString("shared_video_url", null));
        assertEquals(server.baseUrl() + "share/app", config.getString("shared_app_url", null));
        assertEquals(1, config.getInt("fbAuditFlag", 0));
        assertEquals(9, JSON.parseArray(config.getString("ad_swtich_json", null)).size());
        // Snapshot taken before any failing fetch; every later check compares against it.
        Map<String, ?> stored = config.getAll();

        // the server answers 5000: the app's own fetches run again, nothing stored changes
        server.setResultCode("5000");
        fetchAgainAndCheckKept(app, stored);
        // a second start of this version reaches the main screen all the same
        assertTrue(startReachesMain());
        assertEquals(stored.get("whole_key"), config.getAll().get("whole_key"));

        // a change of the system language refreshes the open screens when the user chose a language
        Activity main = screens.current;
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        screens.run(300);
        assertFalse(main.isDestroyed());
        // commit is synchronous, so the receiver of the next broadcast already reads the chosen
        // language.
        config.edit().putInt("app_language_", 1).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        screens.run(300);
        assertTrue(main.isDestroyed());

        // the server is not running (a port nobody listens on)
        server.setResultCode(null);
        String running = ApiConstants.currentBaseUrl;
        // Port 0 asks the system for a free port; closing the socket at the end of the try leaves
        // that port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiConstants.currentBaseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        try {
            fetchAgainAndCheckKept(app, stored);
            assertTrue(startReachesMain());
            assertEquals(stored.get("ad_swtich_json"), config.getAll().get("ad_swtich_json"));
        } finally {
            // Restored in finally so the rest of the test, and later tests of this JVM, reach the
            // running server even if an assertion fails.
            ApiConstants.currentBaseUrl = running;
        }

        // the second dex's digest that LoadResActivity saves is the one the start compares, so
        // the start waits no longer once it is saved
        File apk = File.createTempFile("app", ".apk");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getEntries().put("classes2.dex", new Attributes());
        manifest.getAttributes("classes2.dex").putValue("SHA1-Digest", "d2=");
        new JarOutputStream(new FileOutputStream(apk), manifest).close();
        // With sourceDir pointing at the jar, the digest saved below comes from this manifest.
        app.getApplicationInfo().sourceDir = apk.getPath();
        app.saveDexDigest(app);
        // The digest is kept in a preferences file named after the app's version name, under
        // DEX_DIGEST_KEY.
        assertEquals("d2=", app.getSharedPreferences(PlayerApplication.getPackageInfo(app).versionName, 0)
                .getString(PlayerApplication.DEX_DIGEST_KEY, null));
        long waitStart = System.currentTimeMillis();
        app.launchLoadResAndWait(app);
        assertTrue(System.currentTimeMillis() - waitStart < 5000);
    }

    /**
     * Calls the app's private fetchAuditConfig and fetchAdSwitch by reflection, then waits until
     * both requests have reached the server. It allows 1 s more for their answers to be handled,
     * then compares every stored key with the snapshot. The key name is the assertion message, so
     * a failure names the changed key.
     */
    private void fetchAgainAndCheckKept(PlayerApplication app, Map<String, ?> stored) {
        int before = server.requests().size();
        ReflectionHelpers.callInstanceMethod(app, "fetchAuditConfig");
        ReflectionHelpers.callInstanceMethod(app, "fetchAdSwitch");
        // The result is ignored: with no server listening, no request is recorded, and the fixed
        // wait that follows still runs.
        screens.runUntil(3000, () -> server.requests().size() >= before + 2);
        screens.run(1000);
        for (String key : new String[]{"whole_key", "show_activity_key", "ad_show_count", "shared_video_url",
                "shared_app_url", "fbAuditFlag", "ad_swtich_json"}) {
            assertEquals(key, stored.get(key), config.getAll().get(key));
        }
        assertEquals(60, AdSwitchManager.getInstance().getSwitch(3).getShowSplit());
    }

    /** A start of this version (the guide already seen): the launcher ends on the main screen. */
    private boolean startReachesMain() {
        // commit is synchronous, so the welcome screen started next already reads the flag.
        config.edit().putInt("first_start_code", 1).commit();
        screens.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Allows up to 8 s of looper time for the welcome screen to start another activity; any
        // other activity, or none at all, gives false.
        return screens.followWithin(8000) instanceof MainActivity;
    }

    /**
     * True when one single request starts with prefix and contains every part; parts spread over
     * different requests do not match. With no parts, only the prefix is checked.
     */
    private boolean sent(String prefix, String... parts) {
        List<String> requests = server.requests();
        for (String request : requests) {
            boolean all = request.startsWith(prefix);
            for (String part : parts) {
                all &= request.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
