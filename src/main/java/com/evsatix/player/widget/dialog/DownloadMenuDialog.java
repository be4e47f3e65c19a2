/*
 * Shows a small frameless popup menu with edit, all-downloaded and all-paused entries, placed
 * beside the view given to the constructor. onCreateView sets the window gravity to top-left, so
 * params.x and params.y become offsets from the screen's top-left corner. It then positions the
 * window from the screen width and the anchor's screen location. onStart dims what is behind the
 * window and makes its background transparent. Each entry calls the matching listener method when
 * a listener is set, and no entry closes the menu.
 */
package com.evsatix.player.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;

@SuppressLint("ValidFragment")
public class DownloadMenuDialog extends DialogFragment {

    private View showView;
    private TextView edit;
    private TextView donwloaded;
    private TextView paused;



    /**
     * Keeps the anchor view; its screen location and measured width are read in onCreateView, so
     * it should be laid out by then.
     */
    public DownloadMenuDialog(View showView) {
        this.showView = showView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is built, for the frameless style to
        // apply.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        View view = inflater.inflate(R.layout.view_download_menu, container, false);
        edit = view.findViewById(R.id.tv_edit);
        donwloaded = view.findViewById(R.id.tv_all_downloaded);
        paused = view.findViewById(R.id.tv_all_pauseed);
        Window window = getDialog().getWindow();
        // Top-left gravity makes params.x and params.y measure from the screen's top-left corner.
        window.setGravity(Gravity.LEFT|Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        int location[] = new int[2];
        int screenWidth = DensityUtils.getScreenWidth();
        showView.getLocationOnScreen(location);
        // x = screen width − 106dp − 18dp + half the anchor's measured width. At density 3 with a
        // 1080 px screen and a 72 px anchor, x = 1080 − 318 − 54 + 36 = 744. y is the anchor's top
        // on screen, so the menu's top lines up with it.
        params.x = screenWidth -DensityUtils.dp2px(106)-DensityUtils.dp2px(18)+showView.getMeasuredWidth()/2;
        params.y = location[1];
        window.setAttributes(params);
        bindEvent();
        return view;
    }

    private void bindEvent() {
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onDownloadOpertionListener != null)
                    onDownloadOpertionListener.onEdit();
            }
        });
        donwloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDownloadOpertionListener != null)
                    onDownloadOpertionListener.onAllDownloaded();

            }
        });
        paused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDownloadOpertionListener != null)
                    onDownloadOpertionListener.onAllPauseed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the screen behind the menu by 60%.
        params.dimAmount = 0.6f;
        window.setAttributes(params);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public interface OnDownloadOpertionListener{
        void onEdit();
        void onAllDownloaded();
        void onAllPauseed();
    }

    /**
     * May stay null; every entry checks it before calling.
     */
    private OnDownloadOpertionListener onDownloadOpertionListener;

    public void setOnDownloadOpertionListener(OnDownloadOpertionListener onDownloadOpertionListener) {
        this.onDownloadOpertionListener = onDownloadOpertionListener;
    }
}
