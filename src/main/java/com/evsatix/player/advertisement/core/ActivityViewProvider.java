/*
 * Supplies as the ad view the content root of the stored activity's window, looked up afresh on
 * each getView call.
 */
package com.evsatix.player.advertisement.core;

import android.app.Activity;
import android.view.View;

public class ActivityViewProvider implements AdViewProvider {

    protected Activity activity;

    public ActivityViewProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView() {
        return activity.getWindow().findViewById(android.R.id.content);
    }

}
