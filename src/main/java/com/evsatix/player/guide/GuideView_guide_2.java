/*
 * Uses the same layout as page 1 with different text. onHide cancels the running fade before
 * zeroing alpha, since a fade still in progress would otherwise bring the text back; onShow then
 * animates to full opacity in 500 ms.
 */
package com.evsatix.player.guide;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vplayme.R;

/**
 * Guide page 2: a line of text that fades in each time the page is shown.
 */
public class GuideView_guide_2 extends FrameLayout {

    private final TextView text;

    public GuideView_guide_2(Context context) {
        super(context);
        inflate(context, R.layout.view_guide, this);
        text = (TextView) findViewById(R.id.tv_guide);
        text.setText(R.string.guide_page_2);
    }

    public void onShow() {
        text.animate().alpha(1f).setDuration(500);
    }

    public void onHide() {
        text.animate().cancel();
        text.setAlpha(0f);
    }
}
