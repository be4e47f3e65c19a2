/*
 * Builds its layout in code: a title, a single-line box and Cancel and OK buttons. show stores
 * action and position before showing, so the title and the later OK callback use them; it also
 * retitles a view that is already built and does not add the fragment twice. The box and title
 * exist only between onCreateView and onDestroyView, so setName keeps the text in name and applies
 * it once the box exists.
 */
package com.evsatix.player.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vplayme.R;

/**
 * Asks for a folder name: action 1001 creates a folder, 1002 renames the one at position. OK hands
 * the box and its text to the listener, which checks the name and closes the dialog; Cancel and
 * back close it.
 */
public class PlayFolderDialog extends BaseDialogFragment {

    private NewFolderListener newFolderListener;
    private int action;
    private int position;
    /**
     * Survives view recreation: onCreateView copies it into each new box through setName.
     */
    private String name = "";
    private TextView titleView;
    private EditText inputEdit;

    public static PlayFolderDialog newInstance() {
        return new PlayFolderDialog();
    }

    public void show(int action, int position, FragmentManager fragmentManager) {
        this.action = action;
        this.position = position;
        // Non-null only while the view exists; otherwise onCreateView applies titleRes when it
        // builds the view.
        if (titleView != null) {
            titleView.setText(titleRes());
        }
        // A second show on the same instance only updates action, position and the title.
        if (!isAdded()) {
            show(fragmentManager, getClass().getSimpleName());
        }
    }

    /** The text the box shows (applied when the dialog's view exists). */
    public void setName(String name) {
        // Null becomes empty, so neither the field nor the box ever holds null.
        this.name = name == null ? "" : name;
        if (inputEdit != null) {
            inputEdit.setText(this.name);
            // Puts the cursor after the text, e.g. after the last letter of a name being renamed.
            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setNewFolderListener(NewFolderListener listener) {
        this.newFolderListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Opens the keyboard together with the dialog, for the focused box.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#212121"));
        titleView.setText(titleRes());
        root.addView(titleView);
        inputEdit = new EditText(getContext());
        inputEdit.setSingleLine(true);
        inputEdit.setHint(R.string.folder_dialog_hint);
        root.addView(inputEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after inputEdit is assigned, so the stored name is written into this new box.
        setName(name);
        inputEdit.requestFocus();

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        buttons.addView(cancel);
        Button ok = new Button(getContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the dialog stays open.
                if (newFolderListener != null) {
                    newFolderListener.opeart(inputEdit, action, position, inputEdit.getText().toString());
                }
            }
        });
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setName and show do not touch views of a destroyed layout after the
        // dialog is closed.
        titleView = null;
        inputEdit = null;
    }

    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        cancel();
    }

    private void cancel() {
        if (newFolderListener != null) {
            // The listener gets the box before dismiss tears the view down.
            newFolderListener.onCancel(inputEdit);
        }
        dismiss();
    }

    private int titleRes() {
        // Any action other than 1002 shows the create title, including 0 before show has been
        // called.
        return action == 1002 ? R.string.folder_dialog_rename : R.string.folder_dialog_create;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface NewFolderListener {
        /** OK was tapped: action 1001 create or 1002 rename (of the folder at position). */
        void opeart(EditText editText, int action, int position, String name);

        void onCancel(EditText editText);
    }
}
