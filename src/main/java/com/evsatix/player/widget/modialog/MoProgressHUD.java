/*
 * Keeps one full-screen FrameLayout and one card for its whole life. Every show method first calls
 * begin, which clears the card and sets its look, back rule and outside-tap rule. It then adds
 * texts, buttons or menu items, and finally calls attach, which adds the overlay to the content
 * view once, brings it to the front and sets showed. dismiss only detaches the overlay, so the
 * same instance can be shown again. Host activities must route back presses through onKeyDown or
 * onPressBack for canBack to take effect.
 */
package com.evsatix.player.widget.modialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vplayme.R;

import java.io.File;

/**
 * Overlay over the activity's content view (the context must be an Activity) showing one card at
 * a time: a loading spinner, a message with two buttons, the update prompt, the menu of a local
 * folder or video, or a local video's details. Each show call replaces the card. Buttons and menu
 * items only call their listeners (a null listener closes the overlay); the listeners dismiss().
 */
public class MoProgressHUD {

    private final Context context;
    /** Dims the screen and takes all touches below the card. */
    private final FrameLayout rootView;
    private final LinearLayout card;
    /**
     * Set by begin for each card; it is false only for a required update.
     */
    private boolean canBack = true;
    /**
     * Kept apart from isShowing: a caller can clear it with setShowed while the overlay is still
     * attached.
     */
    private boolean showed;
    /**
     * Only the menu and details cards set this, so a tap on the dimmed area closes only those.
     */
    private boolean dismissOnOutside;

    public MoProgressHUD(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        // Clickable so that taps outside the card never reach the views beneath, even when they do
        // not close it.
        rootView.setClickable(true);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnOutside) {
                    dismiss();
                }
            }
        });
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The card is clickable too, so taps on its empty areas are not passed up to rootView and
        // do not close it.
        card.setClickable(true);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // Dark card, back allowed, outside taps ignored.
        begin(true, true, false);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = addText(message, 14, Color.WHITE);
            text.setPadding(0, dp(8), 0, 0);
        }
        // Stays centred by begin's gravity, since no point is given.
        attach(null);
    }

    /** A spinner with the message while a check (e.g. for updates) runs. */
    public void showCheckLoading(String message) {
        showLoading(message);
    }

    public void showTwoButton(String message, String leftText, OnClickListener leftListener,
                              String rightText, OnClickListener rightListener) {
        // A white card; a null listener makes its button just close the overlay.
        begin(false, true, false);
        addText(message, 16, Color.parseColor("#424242"));
        addButtons(leftText, leftListener, rightText, rightListener);
        attach(null);
    }

    /**
     * The update prompt. isMust 1: only the update button, and back does not close it (the
     * listeners clear setShowed and dismiss).
     */
    public void showUpdate(int isMust, String tips, OnClickListener okListener, OnClickListener cancelListener) {
        // Any value other than 1 gives the optional prompt with both buttons.
        boolean must = isMust == 1;
        begin(false, !must, false);
        addText(context.getString(R.string.hud_update_title), 18, Color.parseColor("#212121"));
        addText(tips, 14, Color.parseColor("#424242")).setPadding(0, dp(8), 0, 0);
        // A null text drops the later button, and its listener is then unused.
        addButtons(must ? null : context.getString(R.string.hud_update_later), cancelListener,
                context.getString(R.string.hud_update_now), okListener);
        attach(null);
    }

    /** The menu of a local folder (type 1002) or video (1001), centred on the screen. */
    public void showLocalMore(int type, boolean canMoveToPrivate, OnClickListener detailListener,
                              OnClickListener openListener, OnClickListener moveListener,
                              OnClickListener privateListener, OnClickListener renameListener,
                              OnClickListener deleteListener) {
        showLocalMore(type, canMoveToPrivate, detailListener, openListener, moveListener,
                privateListener, renameListener, deleteListener, -1, -1, -1, -1);
    }

    /**
     * The menu of a local folder (type 1002) or video (1001), placed at the anchor's point on the
     * screen (x, y) when given, else centred. Items show only for listeners given; moving to the
     * private folder only when canMoveToPrivate.
     */
    public void showLocalMore(int type, boolean canMoveToPrivate, OnClickListener detailListener,
                              OnClickListener openListener, OnClickListener moveListener,
                              OnClickListener privateListener, OnClickListener renameListener,
                              OnClickListener deleteListener, int x, int y, int height, int width) {
        // White card, back allowed, outside taps close it.
        begin(false, true, true);
        addText(context.getString(type == 1002 ? R.string.hud_menu_folder : R.string.hud_menu_video),
                14, Color.parseColor("#757575"));
        addMenuItem(R.string.hud_menu_detail, detailListener);
        addMenuItem(R.string.open, openListener);
        addMenuItem(R.string.hud_menu_move, moveListener);
        if (canMoveToPrivate) {
            addMenuItem(R.string.hud_menu_private, privateListener);
        }
        addMenuItem(R.string.hud_menu_rename, renameListener);
        addMenuItem(R.string.hud_menu_delete, deleteListener);
        // A point counts as given when x or y is positive, so the centred overload's -1 values, or
        // 0 and 0, keep the card centred.
        attach(x > 0 || y > 0 ? new int[]{x, y} : null);
    }

    /** Name, size and path of the local video file at path. */
    public void showVideoDetil(String path) {
        begin(false, true, true);
        // A null path becomes an empty one; File.length gives 0 for a missing file, so the card
        // shows a zero size instead of failing.
        File file = new File(path == null ? "" : path);
        addText(file.getName(), 16, Color.parseColor("#212121"));
        addText(context.getString(R.string.hud_video_size, Formatter.formatFileSize(context, file.length())),
                14, Color.parseColor("#424242")).setPadding(0, dp(8), 0, 0);
        addText(context.getString(R.string.hud_video_path, file.getAbsolutePath()), 14,
                Color.parseColor("#424242")).setPadding(0, dp(4), 0, 0);
        // A single OK button with no listener, which closes the card.
        addButtons(null, null, context.getString(R.string.ok), null);
        attach(null);
    }

    public void dismiss() {
        showed = false;
        // Detaches only when attached, so dismiss can be called more than once.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        // isShown also needs every ancestor to be visible, so a hidden content view reads as not
        // showing.
        return rootView.getParent() != null && rootView.isShown();
    }

    public boolean isShow() {
        return isShowing();
    }

    /** Whether back may close what is shown. */
    public boolean getCanBack() {
        return canBack;
    }

    /** Closes on back when that is allowed; true when the back press was used. */
    public boolean onPressBack() {
        // With canBack false the press is not consumed, so the caller's own back handling runs.
        if (isShowing() && canBack) {
            dismiss();
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; any other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && onPressBack();
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    /** True from a show call until dismiss() or setShowed(false). */
    public boolean getShowed() {
        return showed;
    }

    /**
     * Resets everything an earlier card may have changed: children, gravity, the minimum width a
     * placed menu sets, and the layout params, which attach replaces for placed menus.
     */
    private void begin(boolean dark, boolean canBack, boolean dismissOnOutside) {
        this.canBack = canBack;
        this.dismissOnOutside = dismissOnOutside;
        card.removeAllViews();
        card.setGravity(Gravity.NO_GRAVITY);
        card.setMinimumWidth(0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        background.setColor(dark ? 0xCC000000 : Color.WHITE);
        card.setBackground(background);
        card.setPadding(dp(20), dp(16), dp(20), dp(12));
        // Dark cards wrap their content, while white ones take 80% of the screen width, e.g. 864
        // px on a 1080 px screen. The new centred params also undo an earlier placed menu's
        // top-start margins.
        int width = dark ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        card.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView addText(String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        card.addView(view);
        return view;
    }

    private void addButtons(String leftText, OnClickListener leftListener, String rightText,
                            OnClickListener rightListener) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        row.setPadding(0, dp(12), 0, 0);
        // A null left text gives a single right-hand button; the right button is always added,
        // even with null text.
        if (leftText != null) {
            row.addView(button(leftText, leftListener));
        }
        row.addView(button(rightText, rightListener));
        card.addView(row);
    }

    private Button button(String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(context.getResources().getColor(R.color.app_color_1));
        // A null listener is replaced by one that dismisses, so every button closes the overlay by
        // default.
        button.setOnClickListener(listener != null ? listener : new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    private void addMenuItem(int textRes, OnClickListener listener) {
        // Items with no listener are left out, so callers hide an action by passing null.
        if (listener == null) {
            return;
        }
        TextView item = addText(context.getString(textRes), 16, Color.parseColor("#212121"));
        item.setPadding(0, dp(12), 0, dp(12));
        item.setOnClickListener(listener);
    }

    /** Puts the overlay over the content view; the card at a screen point when one is given. */
    private void attach(int[] screenPoint) {
        // The cast throws ClassCastException when the context is not an Activity.
        ViewGroup host = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // Added once; later show calls reuse the attached overlay and only swap the card's
        // content.
        if (rootView.getParent() == null) {
            host.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Brought to the front each time, so views added to the content after the first show do
        // not cover it.
        rootView.bringToFront();
        // card stays a child of rootView across dismiss, since only rootView is removed; this adds
        // it only the first time.
        if (card.getParent() == null) {
            rootView.addView(card);
        }
        if (screenPoint != null) {
            int[] origin = new int[2];
            host.getLocationOnScreen(origin);
            card.setMinimumWidth(dp(180));
            // Measured now, with a 180dp minimum width, so its size is known before layout and can
            // be kept on screen.
            card.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            // The screen point is moved into the host's coordinates and clamped so the card stays
            // inside. E.g. take a host at (0, 80) that is 1080 by 1840, a point (1000, 500) and a
            // card of 360 by 400: left is min(1000, 720) = 720 and top is min(420, 1440) = 420.
            params.leftMargin = Math.max(0, Math.min(screenPoint[0] - origin[0], host.getWidth() - card.getMeasuredWidth()));
            params.topMargin = Math.max(0, Math.min(screenPoint[1] - origin[1], host.getHeight() - card.getMeasuredHeight()));
            card.setLayoutParams(params);
        }
        showed = true;
    }

    /**
     * The int cast rounds toward zero, e.g. 3dp at density 2.625 is 7.875 and becomes 7 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
