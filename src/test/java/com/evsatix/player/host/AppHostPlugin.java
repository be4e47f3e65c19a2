/*
 * Robolectric lifecycle plugin that runs before each test's application exists. Its static fields
 * hold the JVM's one server and one named process, each stopped by a shutdown hook, and server()
 * hands the server to tests.
 */
package com.evsatix.player.host;

import com.evsatix.player.common.ApiConstants;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;

import stubs.server.StubServer;

/**
 * The host's part of an app start under Robolectric, done before the Application is created:
 * - -Dvplayme.server=stub starts the stand-in server (stubs/server) on this machine with the sample
 *   catalogue, once per JVM; any other value is taken as the server's URL. The app's server and
 *   geo-IP addresses are pointed at it.
 * - -Dvplayme.namedProcess=true (set by a test's @BeforeClass) runs the first app of this JVM in a
 *   process named after the package, so PlayerApplication.checkProcess passes and the full start
 *   runs. Only once per JVM: the app's URL stream handler factory can be set once.
 */
public class AppHostPlugin implements TestEnvironmentLifecyclePlugin {

    private static StubServer server;

    private static Process namedProcess;

    public static StubServer server() {
        return server;
    }

    @Override
    public void onSetupApplicationState() {
        // If the property is unset, the app's URLs stay as they are; the value stub starts the
        // local server on a free port (port 0) on the first call.
        String url = System.getProperty("vplayme.server");
        if ("stub".equals(url)) {
            if (server == null) {
                server = StubServer.start(0, new File(System.getProperty("vplayme.catalogue", "stubs/server/catalogue.json")));
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            }
            url = server.baseUrl();
        }
        if (url != null) {
            ApiConstants.currentBaseUrl = url;
            ApiConstants.geoIpBaseUrl = url;
        }
        if (Boolean.getBoolean("vplayme.namedProcess") && namedProcess == null) {
            try {
                // cat keeps reading the open stdin pipe, so it stays alive until destroyed. exec
                // -a replaces bash with it under the package name, and its pid becomes the one
                // Robolectric reports for this process.
                namedProcess = new ProcessBuilder("bash", "-c", "exec -a com.vplayme cat").start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(namedProcess::destroy));
            ShadowProcess.setPid((int) namedProcess.pid());
        }
    }
}
