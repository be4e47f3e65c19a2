/*
 * Tests the loading screen, which asks the server's getPlayHtml about a link and hands over to
 * whatever the answer calls for. A stream goes to the native player, a page to the web player, and
 * a drive link to the browser. A failure ends with a toast and no next screen. load starts the
 * screen with type, link and film extras, waits for it to finish and returns the one intent it
 * started. The {base} placeholder in links is replaced with the test server's base URL.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.host.AppHostPlugin;
import com.evsatix.player.host.Screens;
import com.vplayme.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The loading screen: each answer of getPlayHtml leads where the screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class PlayLinkLoadingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String base = AppHostPlugin.server().baseUrl();
    private final Screens screens = new Screens("loading-test");
    /**
     * Set by each load call, and read by the runUntil lambda so that it polls the current screen.
     */
    private PlayLinkLoadingActivity loading;

    /** The model's error messages come from the app context that the full start sets. */
    @BeforeClass
    public static void fullStart() {
        System.setProperty("vplayme.namedProcess", "true");
    }

    /** Opens the loading screen for a link and returns the screen it hands over to (null: none). */
    private Intent load(int playType, String playLink) {
        loading = (PlayLinkLoadingActivity) screens.start(PlayLinkLoadingActivity.class,
                new Intent(app, PlayLinkLoadingActivity.class).putExtra("playType", playType)
                        .putExtra("playLink", playLink.replace("{base}", base))
                        .putExtra("filmId", "m1").putExtra("filmName", "Night Harbor"));
        // Waits up to 5000 ms and then asserts, because runUntil's result alone is not checked.
        screens.runUntil(5000, () -> loading.isFinishing());
        assertTrue(loading.isFinishing());
        // Null when the screen finished without starting anything, which the failure test relies
        // on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void directLinkPlaysItsStreamInThePlayer() {
        Intent next = load(2, "gbox://m1/1");
        // Type 2 with a gbox link: the server log shows both the type and the link passed as query
        // parameters.
        assertTrue(AppHostPlugin.server().requests().contains("gbox/film/getPlayHtml.action?type=2&playLink=gbox://m1/1"));
        assertEquals(PlayerMainActivity.class.getName(), next.getComponent().getClassName());
        PlayBean bean = next.getParcelableExtra("extar_video");
        assertEquals(base + "files/sample.mp4", bean.getUrlPath());
        assertEquals("Night Harbor", bean.getSearchVideoBean().getFileName());
        assertEquals("m1", bean.getSearchVideoBean().getFileId());

        // The same intent then starts the player, showing that it carries what the player needs to
        // begin playback with the film's title.
        PlayerMainActivity player = (PlayerMainActivity) screens.start(PlayerMainActivity.class, next);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vv_player));
        assertEquals(base + "files/sample.mp4", video.getVideoURIString());
        // START means play was called on the video view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Night Harbor", ((TextView) player.findViewById(R.id.tv_player_title)).getText().toString());
    }

    @Test
    public void mirrorPageIsReadForItsStream() {
        // For type 4 the screen fetches the mirror page itself and takes the stream from it.
        Intent next = load(4, "{base}play/m1-l2");
        assertTrue(AppHostPlugin.server().requests().contains("play/m1-l2"));
        assertEquals(base + "files/sample.mp4", ((PlayBean) next.getParcelableExtra("extar_video")).getUrlPath());
    }

    @Test
    public void pageLinksAndPagesWithoutAStreamOpenInHtml5Activity() {
        // A type 3 page link opens in the web player at the server's play page.
        Intent page = load(3, "web://m1/3");
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(base + "play/m1-l3", page.getStringExtra("playUrl"));

        // A type 4 page with no stream falls back to the web player with the page URL.
        Intent noStream = load(4, "{base}play/s2-e60-l1");
        assertEquals(Html5Activity.class.getName(), noStream.getComponent().getClassName());
        assertEquals(base + "play/s2-e60-l1", noStream.getStringExtra("playUrl"));
    }

    @Test
    public void driveTypeLinkOpensTheBrowser() {
        // Type 1 resolves to a server page opened with ACTION_VIEW, not to the drive URL that was
        // passed in.
        Intent browser = load(1, "https://drive.google.com/file/d/stub-m2/view");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "play/m2-l1", browser.getDataString());
    }

    @Test
    public void unknownLinkOrAPageThatIsNoUrlEndsWithAMessage() {
        // An unknown film id gives no next screen and the generic failure toast.
        assertNull(load(2, "gbox://none/1"));
        assertEquals(app.getString(R.string.get_play_html_fail), ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the second assertion can only match a new one.
        ShadowToast.reset();
        // A link whose answer is not a URL fails the same way.
        assertNull(load(3, "magnet://s2/60"));
        assertEquals(app.getString(R.string.get_play_html_fail), ShadowToast.getTextOfLatestToast());
    }
}
