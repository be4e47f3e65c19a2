/*
 * Installs a key listener on the dialog that DialogFragment creates, so subclasses decide what
 * back does by implementing onBackPressed.
 */
package com.evsatix.player.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

/**
 * Dialog fragment whose back key goes to onBackPressed (once, when the key is released) instead
 * of cancelling the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Other keys return false and keep their normal handling.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed(keyCode, event);
                }
                // Consuming ACTION_DOWN as well stops the dialog's own cancel-on-back. Only the
                // release reaches onBackPressed, so one press gives one call.
                return true;
            }
        });
        return dialog;
    }

    protected abstract void onBackPressed(int keyCode, KeyEvent event);
}
