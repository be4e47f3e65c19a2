/*
 * Copies sample videos into the app's storage folder, then walks the play list screens from the
 * main screen, saving pictures along the way. Unlike a plain follow, each screen is started here
 * by the test: follow takes the next intent the application started, builds that activity with
 * Robolectric, makes it current and returns its controller, so the test can pause, stop, restart
 * or destroy screens in the order the system would when one covers another. Views are found by
 * text through PlayListScreens.find and climbed to their list row. withDialog composes a picture
 * by hand, since the folder-name dialog and the toast are not drawn by the screen's window.
 */
package com.evsatix.player.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.evsatix.player.MainActivity;
import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.host.Screens;
import com.evsatix.player.player.views.impl.activity.PlayListScreens;
import com.vplayme.R;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tour of the play list from the launcher: the main screen's play list button, the videos found
 * in the app's storage folder, a new folder, a video moved into it from its menu (MoveActivity),
 * the folder opened, one of its videos played and closed at 1:23, and the folder's row showing
 * that position when the screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchPlayList {

    private final Screens screens = new Screens("playlist");

    @BeforeClass
    public static void fullStart() {
        System.setProperty("vplayme.namedProcess", "true");
    }

    @Test
    public void tour() throws IOException {
        screens.launchToMain();
        if (!(screens.current instanceof MainActivity)) {
            // Fails with the activity reached when the launch did not end on MainActivity.
            throw new AssertionError("main screen not reached: " + screens.current);
        }
        screens.run(3000);
        screens.snapshot("main");

        // videos the user copied into the app's folder; the user allows storage access
        File download = new File(StoragePaths.rootDir, "download");
        // Every file gets the same sample bytes; only the name and the length given to the
        // metadata reader differ.
        byte[] sample = FileUtils.readFileToByteArray(new File("stubs/server/files/sample.mp4"));
        String[] names = {"Big Buck Bunny.mp4", "Sintel.mkv", "Tears of Steel.mp4", "Elephants Dream.avi"};
        for (int i = 0; i < names.length; i++) {
            // Lengths are 596000 ms plus 60000 per index, so names[1] is given 656000 ms and
            // names[3] 776000 ms.
            File video = new File(download, names[i]);
            FileUtils.writeByteArrayToFile(video, sample);
            // the host cannot decode video: the files' play length is given to its metadata reader
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(596_000 + i * 60_000));
        }
        // Storage access is granted before the play list opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        screens.current.findViewById(R.id.btn_main_playlist).performClick();
        // The play list is built from the intent the button started; the main screen's controller
        // is not touched.
        ActivityController<Activity> playList = follow();
        screens.run(1500);
        screens.snapshot("videos");

        // a blank name is refused, then "Holiday" is made
        click(R.id.create_folder_ll);
        // A name of only spaces; the dialog stays open for the picture and the second name below.
        nameDialogOk("  ");
        // The picture is redrawn with the still-open dialog and the latest toast text, which is
        // null when no toast was shown.
        withDialog(screens.snapshot("blank-name-refused"), ShadowToast.getTextOfLatestToast());
        // The dialog is found again by its tag for the second name.
        nameDialogOk("Holiday");
        screens.run(1500);
        screens.snapshot("folder-made");

        // the menu of the video "Sintel" → move → pick "Holiday"
        View sintelRow = row("Sintel.mkv");
        // row climbs from the name's text view to the row, whose more icon opens the menu.
        sintelRow.findViewById(R.id.more_iv).performClick();
        screens.run(300);
        screens.snapshot("video-menu");
        // The move entry is matched by its string resource text, so it follows the app's
        // resources.
        clickText(getString(R.string.hud_menu_move));
        // Paused and stopped as the system would when the move screen covers it; follow leaves the
        // earlier controller alone.
        playList.pause().stop();
        ActivityController<Activity> move = follow();
        screens.run(1000);
        screens.snapshot("move-pick-folder");
        ((RecyclerView) screens.current.findViewById(R.id.er_all_folder)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first folder finishes the move screen, so this waits on isFinishing rather
        // than on a new intent.
        screens.runUntil(3000, () -> screens.current.isFinishing());
        // The finished move screen is taken down, then the play list goes through restart, start,
        // resume and visible as when it returns to the front, and becomes current.
        move.pause().stop().destroy();
        screens.current = playList.restart().start().resume().visible().get();
        screens.run(1500);
        screens.snapshot("moved-into-folder");

        // open the folder and play its video
        row("Holiday").performClick();
        // Opening the folder covers the play list, so it is paused and stopped before the folder's
        // screen is built.
        playList.pause().stop();
        ActivityController<Activity> detail = follow();
        screens.run(1500);
        screens.snapshot("folder-opened");
        // Inside the folder the moved video's row is found by its file name.
        row("Sintel.mkv").performClick();
        detail.pause().stop();
        ActivityController<Activity> player = follow();
        // After a short run the player is moved to 83000 ms, which is 1:23 into the video.
        screens.run(500);
        ((VideoView) screens.current.findViewById(R.id.vv_player)).seekTo(83_000);
        screens.snapshot("playing");

        // back: the player stores where it stopped, the folder's list shows it
        screens.current.onBackPressed();
        // Only paused first, with a run after it, so what the player does on pause happens before
        // stop and destroy.
        player.pause();
        screens.run(300);
        player.stop().destroy();
        // The folder screen comes back through restart to visible and is read again in the
        // picture.
        screens.current = detail.restart().start().resume().visible().get();
        screens.run(1500);
        screens.snapshot("folder-after-play");
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> follow() {
        // A one-slot array lets the lambda store the intent it found, since locals captured by a
        // lambda must be effectively final.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once.
        screens.runUntil(3000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Still null after 3000 means the last tap started nothing.
        if (next[0] == null) {
            throw new AssertionError("no screen started from " + screens.current);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            // setup takes the new activity through create, start and resume until visible, with
            // the started intent as its own.
            ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(cls, next[0]).setup();
            screens.current = controller.get();
            return controller;
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test.
            throw new IllegalStateException(e);
        }
    }

    private void click(int id) {
        screens.current.findViewById(id).performClick();
        // Each tap is followed by a 300 run so its effects appear before the next step.
        screens.run(300);
    }

    /** Types the name into the open folder-name dialog and taps its OK button. */
    private void nameDialogOk(String name) {
        // Found by the tag "PlayFolderDialog"; the first EditText takes the name and the TextView
        // with the ok string is tapped.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screens.current).getSupportFragmentManager()
                .findFragmentByTag("PlayFolderDialog");
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) PlayListScreens.find(root, EditText.class, null)).setText(name);
        PlayListScreens.find(root, TextView.class, getString(R.string.ok)).performClick();
        screens.run(300);
    }

    /** Draws the open name dialog (and the toast text, if any) over the screen's PNG. */
    private void withDialog(File png, String toast) throws IOException {
        View decor = screens.current.getWindow().getDecorView();
        // The window's width and height are used as they are, so it must already be laid out.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        // Dims the screen as behind a dialog; the 0x99 alpha is 153 of 255.
        canvas.drawColor(0x99000000);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screens.current).getSupportFragmentManager()
                .findFragmentByTag("PlayFolderDialog");
        View root = dialog.getDialog().getWindow().getDecorView();
        canvas.save();
        // Centres the dialog: on a 1080-wide screen a 900-wide dialog is drawn from x 90.
        canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
        root.draw(canvas);
        canvas.restore();
        if (toast != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Sizes are in dp times density; at density 3 the text is 42 px.
            float dp = screens.current.getResources().getDisplayMetrics().density;
            paint.setTextSize(14 * dp);
            paint.setColor(0xFF333333);
            float width = paint.measureText(toast);
            // A dark box 12 dp wider than the text on each side, from 96 dp to 64 dp above the
            // bottom edge, with the white text's baseline 75 dp above it.
            canvas.drawRect((screen.getWidth() - width) / 2 - 12 * dp, screen.getHeight() - 96 * dp,
                    (screen.getWidth() + width) / 2 + 12 * dp, screen.getHeight() - 64 * dp, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(toast, (screen.getWidth() - width) / 2, screen.getHeight() - 75 * dp, paint);
        }
        // The composed picture is written to the file snapshot returned, replacing its contents.
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The list row showing the text. */
    private View row(String text) {
        // The first TextView with the text under the content view wins; climbing stops at the
        // direct child of a RecyclerView, which is the row.
        View view = PlayListScreens.find(screens.current.findViewById(android.R.id.content), TextView.class, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void clickText(String text) {
        PlayListScreens.find(screens.current.findViewById(android.R.id.content), TextView.class, text).performClick();
        screens.run(300);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

}
