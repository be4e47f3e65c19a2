/*
 * Shows a confirmation dialog with a title and a message. Its view is inflated and wired in the
 * private constructor that newInstance calls, so setTile and setMessage work before show. OK only
 * calls the listener's confirm and leaves the dialog open. Cancel dismisses first, then calls
 * cancle. The dialog is set non-cancelable, and back is handled by the overridden onBackPressed.
 */
package com.evsatix.player.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vplayme.R;

@SuppressLint("ValidFragment")
public class ConfirmDialog extends BaseDialogFragment {

    private TextView dialogText, dialogMessage, btnOk, btnCancle;
    private View inflateView;
    /**
     * Inflates with the given context and binds both buttons at construction, before the fragment
     * is attached.
     */
    private ConfirmDialog(Context context) {

        inflateView = LayoutInflater.from(context).inflate(R.layout.view_confirm_dialog, null);
        dialogText = inflateView.findViewById(R.id.tv_title);
        dialogMessage = inflateView.findViewById(R.id.tv_message);
        btnOk = inflateView.findViewById(R.id.btn_ok);
        btnCancle = inflateView.findViewById(R.id.btn_cancle);
        bindEvent();
    }

    private void bindEvent() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A listener is optional; without one, OK does nothing.
                if (confirmDialogListner != null){
                    confirmDialogListner.confirm();
                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while attached, then tells the listener, which still runs when
                // the dialog was not added.
                if (isAdded()) {
                    dismiss();
                }
                if (confirmDialogListner != null){
                    confirmDialogListner.cancle();
                }
            }
        });
    }

    public static ConfirmDialog newInstance(Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * The fragment framework requires this constructor to re-instantiate the fragment. It inflates
     * nothing, so a usable dialog comes only from newInstance.
     */
    public ConfirmDialog() {}

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        WindowManager.LayoutParams p = window.getAttributes();
        // On a 1080 x 1920 display, this gives 864 x 384 px.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 0.2); // 高度设置为屏幕的0.2

        window.setAttributes(p);
        // Prevents the dialog from being cancelled through the framework's back or outside-touch
        // handling.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the dialog gets its content, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflateView;
    }
    public void setTile(String text) {
        dialogText.setText(text);
    }

    public void setMessage(String message){
        dialogMessage.setText(message);
    }

    /**
     * Dismisses for any key code while added, without checking for KEYCODE_BACK.
     */
    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        // 点击完回退键之后监听事件.
        if(isAdded())
          dismiss();
    }

    public interface ConfirmDialogListner{
        void confirm();
        void cancle();
    }

    private ConfirmDialogListner confirmDialogListner;

    public void setConfirmDialogListner(ConfirmDialogListner confirmDialogListner) {
        this.confirmDialogListner = confirmDialogListner;
    }
}
