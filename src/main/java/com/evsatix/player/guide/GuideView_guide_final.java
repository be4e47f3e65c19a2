/*
 * Uses its own layout, which adds a start button beside the text. This class attaches no click
 * listener of its own, so the button's action comes only from setListener, called by the guide
 * screen.
 */
package com.evsatix.player.guide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vplayme.R;

/**
 * Last guide page: a line of text that fades in each time the page is shown, and the start
 * button whose click goes to the listener set by the guide screen.
 */
public class GuideView_guide_final extends FrameLayout {

    private final TextView text;
    private final View startButton;

    public GuideView_guide_final(Context context) {
        super(context);
        inflate(context, R.layout.view_guide_final, this);
        text = (TextView) findViewById(R.id.tv_guide);
        text.setText(R.string.guide_page_final);
        startButton = findViewById(R.id.btn_guide_start);
    }

    public void setListener(View.OnClickListener listener) {
        startButton.setOnClickListener(listener);
    }

    public void onShow() {
        text.animate().alpha(1f).setDuration(500);
    }

    /**
     * Cancels before resetting, so a fade still running cannot raise the alpha again after it is
     * set to 0; the next onShow then starts from transparent.
     */
    public void onHide() {
        text.animate().cancel();
        text.setAlpha(0f);
    }
}
