/*
 * Shows a square progress dialog for cache clearing: a CircleProgressBar and a text line stay on
 * screen while the work runs. Calling dismiss switches it to a finished state (end text, OK image,
 * bar hidden) and closes it half a second later. The back key skips that state and closes at once.
 * Create it with newInstance so mContext is set. Use setText only after onCreateView, because
 * dialogText is assigned there.
 */
package com.evsatix.player.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.widget.circleprogress.CircleProgressBar;

@SuppressLint("ValidFragment")
public class CleanDattyProgressDialog extends BaseDialogFragment {

    /**
     * The context given to newInstance. onCreateView inflates with it, so the dialog must be made
     * by newInstance.
     */
    private Context mContext;
    private CircleProgressBar progressBar;
    private ImageView oKImageView;
    private TextView dialogText;

    public static CleanDattyProgressDialog newInstance(Context context) {
        CleanDattyProgressDialog dialog = new CleanDattyProgressDialog();
        dialog.mContext = context;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog()
                .getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得窗口管理
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        // 获取窗口参数
        WindowManager.LayoutParams p = window.getAttributes();

        // Width and height are both 60% of the display width, so the window is square. A display
        // 1080 wide gives 648 x 648.
        p.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        p.height = (int) (d.getWidth() * 0.6); // 高度设置为屏幕宽度的0.6
        window.setAttributes(p);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_clean_datty_progress_dialog, null);
        progressBar = (CircleProgressBar) view.findViewById(R.id.progressBar);
        oKImageView = view.findViewById(R.id.iv_image_ok);
        dialogText = view.findViewById(R.id.tv_dialog_text);

        return view;
    }
    /**
     * dialogText exists only after onCreateView, so call this once the dialog is showing.
     */
    public void setText(String text){
        dialogText.setText(text);
    }
    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        // 点击完回退键之后监听事件. Back closes at once, without the finished state.
        if (keyCode == KeyEvent.KEYCODE_BACK && isAdded()) {
            super.dismiss();
        }
    }


    public void show(FragmentManager fragmentManager) {


        super.show(fragmentManager, this.getClass().getSimpleName());

    }

    /**
     * Relies on the views found in onCreateView, so it is for a dialog that has been shown.
     */
    @Override
    public void dismiss() {
       setText(getString(R.string.clear_cache_end));
        oKImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The 500 ms delay keeps the finished text and OK image visible before the real dismiss
        // runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                CleanDattyProgressDialog.super.dismiss();

            }
        }, 500);


    }
}
