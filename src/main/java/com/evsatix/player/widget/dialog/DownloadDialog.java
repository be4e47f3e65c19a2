/*
 * Lists download choices. The private constructor inflates the layout and attaches a
 * DownloadChoiceAdapter, with this dialog as its click listener and a list that starts as null.
 * setDownloadDialogData then supplies the beans and the DownloadListener. A row tap reaches
 * itemClick and goes on to enterDownload, so setDownloadDialogData must run before rows can be
 * tapped.
 */
package com.evsatix.player.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vplayme.R;
import com.evsatix.player.bean.SearchVideoDownloadBean;
import com.evsatix.player.player.views.adapter.DownloadChoiceAdapter;

import java.util.List;

@SuppressLint("ValidFragment")
public class DownloadDialog extends BaseDialogFragment implements DownloadChoiceAdapter.ItemClickListener {

    /**
     * Inflated by the constructor; onCreateView returns it.
     */
    private View inflateView;
    /**
     * Null until setDownloadDialogData stores the caller's list.
     */
    List<SearchVideoDownloadBean> downloadBeanList = null;
    private RecyclerView downloadChoiceRv;
    private DownloadChoiceAdapter moPlayDetailDownloadAdapter;
    private DownloadListener downloadListener;
    private DownloadDialog(Context context) {

        inflateView = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null);
        downloadChoiceRv = inflateView.findViewById(R.id.download_choice_rv);
        downloadChoiceRv.setLayoutManager(new LinearLayoutManager(context));
        // Passes this dialog as the adapter's ItemClickListener, so row taps come back to
        // itemClick.
        moPlayDetailDownloadAdapter = new DownloadChoiceAdapter(downloadBeanList,this);
        downloadChoiceRv.setAdapter(moPlayDetailDownloadAdapter);
        moPlayDetailDownloadAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the list to the adapter through setData and keeps the listener for itemClick.
     */
    public void setDownloadDialogData(List<SearchVideoDownloadBean> downloadBeanList,DownloadListener downloadListener){
        this.downloadBeanList = downloadBeanList;
        this.downloadListener = downloadListener;
        moPlayDetailDownloadAdapter.setData(downloadBeanList);
    }
    public static DownloadDialog newInstance(Context context) {
        return new DownloadDialog(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        WindowManager.LayoutParams p = window.getAttributes();
        // Sets only the width, to 70% of the display. The height keeps the value already in the
        // window attributes.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        window.setAttributes(p);
        setCancelable(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflateView;
    }


    /**
     * Dismisses for any key code, without checking for KEYCODE_BACK.
     */
    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        // 点击完回退键之后监听事件.
            dismiss();
    }

    @Override
    public void itemClick(SearchVideoDownloadBean bean) {
        // Uses the listener stored by setDownloadDialogData.
        downloadListener.enterDownload(bean);
    }

    public interface DownloadListener{
        void enterDownload(SearchVideoDownloadBean bean);
    }

}
