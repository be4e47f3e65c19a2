/*
 * Sends share content as plain text through an ACTION_SEND intent wrapped in a chooser. The
 * subject and the chooser title both come from mTitle. The optional listener is told before the
 * intent is built and right after the chooser is launched.
 */
package com.evsatix.player.player.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareContent;

/**
 * Shares a title, text and link through the apps the user picks from the system share sheet.
 */
public class ShareUtils {
    private static final ShareUtils INSTANCE = new ShareUtils();

    public interface ShareListener {
        void onShareStart();

        void onShareComplete();
    }

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    private ShareUtils() {
    }

    /**
     * content must not be null; listener may be null.
     */
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        if (listener != null) {
            listener.onShareStart();
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content.mText)) {
            text.append(content.mText);
        }
        if (!TextUtils.isEmpty(content.mTargetUrl)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content.mTargetUrl);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // startActivity returns once the chooser is launched, so onShareComplete means the chooser
        // was opened, not that the user shared anything.
        activity.startActivity(Intent.createChooser(send, content.mTitle));
        if (listener != null) {
            listener.onShareComplete();
        }
    }
}
