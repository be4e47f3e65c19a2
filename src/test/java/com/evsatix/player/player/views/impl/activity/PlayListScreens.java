/*
 * Static helpers that drive the play-list screens under Robolectric. freshStorage prepares an
 * empty storage folder with the write permission granted, video writes files into it, open and
 * follow start screens, and settle runs their posted and background work. rows, row, tap, find and
 * the dialog helpers read and press views by the text they show. A test calls freshStorage before
 * anything touches StoragePaths, and every helper that clicks settles afterwards, so the next
 * lookup sees the result. follow consumes the application's queue of started intents, so each
 * started screen can be followed only once.
 */
package com.evsatix.player.player.views.impl.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsatix.player.host.AppContexts;
import com.evsatix.player.common.StoragePaths;
import com.vplayme.R;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the play list screens in the tests: video files in the app's storage folder, the
 * activity a screen started, its list rows, its menu and the folder name dialog.
 */
public final class PlayListScreens {

    /**
     * Never instantiated; every member is static.
     */
    private PlayListScreens() {
    }

    /**
     * An empty storage folder the user has allowed the app to use. The app's context, which the
     * full start (PlayerApplication.initAppComponents, one per JVM) sets and StoragePaths reads,
     * is set to this test's app, and the device's storage to the one StoragePaths was made for
     * (Robolectric gives each test its own).
     */
    static void freshStorage() throws Exception {
        AppContexts.fill();
        // The parent of rootDir becomes the shadowed external storage, so rootDir falls inside the
        // storage the screens query.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.rootDir).getParentFile().toPath());
        // Leftovers from an earlier test are removed; deleteDirectory does nothing when the folder
        // does not exist yet.
        FileUtils.deleteDirectory(new File(StoragePaths.rootDir));
        // Granted after the folder is cleared, so the screens find the permission already given
        // and skip asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File video(String path) throws IOException {
        File file = new File(StoragePaths.rootDir, path);
        // Writes 2048 zero bytes; FileUtils creates any missing parent folders, so a path such as
        // "x/y.mp4" ends up in a subfolder of rootDir.
        FileUtils.writeByteArrayToFile(file, new byte[2048]);
        return file;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup drives create, start, postCreate, resume and visible; settle then lets list loads
        // finish before the caller reads any rows.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** The screen the activity started, shown with the intent as the system hands it over. */
    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second follow of the same
        // start fails with "no screen started".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        // The class names are compared, so a wrong screen fails with the name that was actually
        // started rather than with a cast error later.
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        // A round trip through a Parcel gives the screen freshly built extras, as a real start
        // would, instead of the very objects the caller put in.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(cls, delivered);
    }

    /** Lets the background work and the main looper run until nothing changes for a while. */
    static void settle() {
        // A condition that is never true makes waitFor run its full 600 ms: 30 steps of 20 ms of
        // looper time, each followed by 10 ms of real sleep.
        waitFor(() -> false, 600);
    }

    /**
     * Each step advances the main looper's clock by 20 ms, then checks done, then sleeps 10 ms of
     * real time so background threads can post their results. For example, millis 600 allows 30
     * checks. It returns false once millis of looper time have passed without done becoming true.
     */
    static boolean waitFor(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, so no caller has to declare it.
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** The name each row of the list shows (folder name or video file name); ad rows left out. */
    static List<String> rows(Activity activity, int listId) {
        // Only laid-out children are read, so rows scrolled out of the drawn part of the list are
        // missing from the result.
        RecyclerView list = activity.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Folder rows carry foldername_tv and video rows carry name_tv; a row with neither,
            // such as an ad, adds nothing.
            TextView name = row.findViewById(R.id.foldername_tv) != null ? row.findViewById(R.id.foldername_tv)
                    : row.findViewById(R.id.name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The list row showing the text. */
    static View row(Activity activity, String text) {
        // Searches the whole content view; when two views show the same text, find's topmost-first
        // order decides which one is returned.
        View view = find(activity.findViewById(android.R.id.content), TextView.class, text);
        assertNotNull("no row " + text, view);
        // Climbs until the view is a direct child of a RecyclerView, so the whole row comes back
        // and callers can click it or find its own buttons.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the shown text (a menu item or a button of the overlay). */
    static void tap(Activity activity, int textId) {
        // The string resource is resolved first and then matched exactly against the text each
        // TextView shows.
        View view = find(activity.findViewById(android.R.id.content), TextView.class, activity.getString(textId));
        assertNotNull("not shown: " + activity.getString(textId), view);
        view.performClick();
        settle();
    }

    static DialogFragment nameDialog(Activity activity) {
        // Returns null when no fragment with that tag is attached; the helpers below dereference
        // the result straight away.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PlayFolderDialog");
    }

    static String dialogName(Activity activity) {
        // Reads the first EditText that find meets in the dialog's window.
        return ((EditText) find(nameDialog(activity).getDialog().getWindow().getDecorView(), EditText.class, null)).getText().toString();
    }

    /** Types the name into the open name dialog and taps OK. */
    static void nameDialogOk(Activity activity, String name) {
        View root = nameDialog(activity).getDialog().getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(name);
        // The OK button is located by its text, the ok string.
        find(root, TextView.class, activity.getString(R.string.ok)).performClick();
        settle();
    }

    /** The first shown view of the class (with the text, when given), topmost first. */
    public static View find(View view, Class<?> cls, String text) {
        // A view that is not VISIBLE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is compared only when one is given, and then the view is cast to TextView, so a
        // text is only meaningful when cls is TextView or a subclass of it.
        if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are scanned from last to first, because later children are drawn on top;
            // for a row holding two equal texts, the last one wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
