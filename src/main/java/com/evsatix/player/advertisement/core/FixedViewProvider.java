/*
 * Returns the one view given at construction on every getView call, without looking it up again.
 */
package com.evsatix.player.advertisement.core;

import android.view.View;

public class FixedViewProvider implements AdViewProvider {

    protected View view;

    public FixedViewProvider(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

}
