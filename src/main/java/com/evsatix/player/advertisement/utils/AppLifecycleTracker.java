/*
 * Turns the per-activity start and stop callbacks into app-wide foreground and background events.
 * startedCount and changingConfigurations carry state from one callback to the next, so the
 * tracker relies on the platform calling them in order. The listener can be set or replaced at any
 * time, and a null listener silences both events.
 */
package com.evsatix.player.advertisement.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the application: the first one started after none were
 * reports onForeground, and the last one stopped reports onBackground. A configuration change
 * (the activity is stopped and started again) reports neither.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between start and stop. A stop that arrives with the count at zero
     * leaves it at zero rather than making it negative.
     */
    private int startedCount;

    /**
     * True from a stop caused by a configuration change until the next start, which reads the flag
     * and then clears it.
     */
    private boolean changingConfigurations;

    private Listener listener;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: a rotation stops A (count 0, flag true, no background) and starts it again
        // (count 1, flag true, no foreground).
        if (startedCount == 1 && !changingConfigurations && listener != null) {
            listener.onForeground(activity);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        // Read before the zero check, so the stop of a rotating last activity is not reported as
        // background.
        changingConfigurations = activity.isChangingConfigurations();
        if (startedCount == 0 && !changingConfigurations && listener != null) {
            listener.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBackground(Activity activity);

        void onForeground(Activity activity);
    }
}
