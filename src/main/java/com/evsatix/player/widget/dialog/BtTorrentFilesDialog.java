/*
 * Lists the files of a torrent with a DownloadFileListAdapter inside an EmptyRecyclerView that has
 * the rl_empty view registered as its empty view. The file list has to arrive through
 * setTorrentFiles before the view is created. onCreateView hands it to the adapter once through
 * replaceAll, so later calls to setTorrentFiles do not reach the shown list. The cancel view
 * dismisses through onClick, and the back key dismisses through onBackPressed. show adds the
 * dialog only when it is not already added, visible or being removed.
 */
package com.evsatix.player.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.own.models.db.entity.TorrentEntity;
import com.evsatix.player.own.views.FileSelectCallback;
import com.evsatix.player.own.views.adapters.DownloadFileListAdapter;
import com.evsatix.player.widget.EmptyRecyclerView;

import java.util.List;

// BT种子文件下载对话框
public class BtTorrentFilesDialog extends BaseDialogFragment implements View.OnClickListener {
    private DownloadFileListAdapter downloadeFileListdAdapter;
    private EmptyRecyclerView downloadFileListView;
    private View emptyView;
    private Button mBtnConfirm;
    /**
     * Read only once, in onCreateView.
     */
    private List<TorrentEntity> torrentEntitiesList;

    /**
     * Stores the reference only. Call it before the dialog's view is created for the files to
     * appear.
     */
    public void setTorrentFiles(List<TorrentEntity> torrentEntitiesList) {
        this.torrentEntitiesList = torrentEntitiesList;
    }

    private View tvCancle;
    private ImageView mIvSelectedAll;
    private int seletcedCount = 0;//记录选中文件的数量
    private String torrentPath = "";//种子路径
    private String parentPath = "";
    private boolean isSelectedAll = false;
    public void setTorrentPath(String torrentPath){
        this.torrentPath = torrentPath;
    }

    /**
     * Sizes the window from the display each time it starts. On a 1080 x 1920 display, 1080 × 0.94
     * = 1015.2 and 1920 × 0.718 = 1378.56. The int casts truncate these to 1015 x 1378.
     */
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

        p.width = (int) (d.getWidth() * 0.94); // 宽度设置为屏幕的0.94
        p.height = (int) (d.getHeight() * 0.718); // 高度设置为屏幕的0.718
        window.setAttributes(p);
        setCancelable(true);
    }

    public static BtTorrentFilesDialog newInstance() {
        return new BtTorrentFilesDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; this dialog supplies its own view.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout_ attributes are ignored and the size
        // set in onStart governs the window.
        View contentView =  LayoutInflater.from(getContext()).inflate(R.layout.view_bt_torrent_files_dialog, null);
        tvCancle =  contentView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        downloadFileListView = contentView.findViewById(R.id.er_download_file_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        downloadFileListView.setLayoutManager(layoutManager);
        emptyView = contentView.findViewById(R.id.rl_empty);
        mIvSelectedAll = contentView.findViewById(R.id.iv_selected_all);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        // Starts with a null list; the rows come from replaceAll below, once the adapter is
        // attached.
        downloadeFileListdAdapter = new DownloadFileListAdapter(getContext(), null);
        downloadeFileListdAdapter.setCallback(new FileSelectCallback() {
            @Override
            public void changeDownLoadFileListAdapter(List<TorrentEntity> itemList) {

            }

            @Override
            public void selectedFileChangeUI(TorrentEntity option) {

            }

            @Override
            public void getSelectedCountSuccess(int downloadCount, boolean isSelected) {

            }

            @Override
            public void getAllSelectedFiles(int[] ids) {

            }


            @Override
            public void finish() {

            }

            @Override
            public void hideConfirmDialog() {

            }

            @Override
            public void showProgressDialog(String message) {

            }

            @Override
            public void hideProgressDialog() {

            }

            @Override
            public void showLoadingDialog(String msg) {

            }

            @Override
            public void showConfirmDialog(String message, String okStr, ConfirmDialog.ConfirmDialogListner confirmDialogListner) {

            }

            @Override
            public void hideLoadingDialog() {

            }

            @Override
            public void showSaveDialog(String oldName, String saveSnackBarTitle, ConfirmDialog.ConfirmDialogListner confirmDialogListner) {

            }

            @Override
            public void showToast(String msg) {

            }

            @Override
            public void showToast(String msg, int duration) {

            }


        });
        downloadFileListView.setAdapter(downloadeFileListdAdapter);
        // The empty view must be registered on the list before the data is replaced.
        downloadFileListView.setEmptyView(emptyView);
        downloadeFileListdAdapter.replaceAll(torrentEntitiesList);
        // Forces a full rebind after the list is swapped in.
        downloadeFileListdAdapter.notifyDataSetChanged();
        bindEvent();

        return contentView;
    }

    private void bindEvent()  {


    }

    @Override
    protected void onBackPressed(int keyCode, KeyEvent event) {
        // 点击完回退键之后监听事件.
        if (keyCode == KeyEvent.KEYCODE_BACK && isAdded()) {
            dismiss();
        }
    }


    /**
     * Skips the transaction while the fragment is already added, visible or being removed. Adding
     * the same fragment twice makes FragmentManager throw IllegalStateException.
     */
    public void show(FragmentManager fragmentManager) {
        if (!(this.isAdded() || this.isVisible() || this.isRemoving())) {
            super.show(fragmentManager, this.getClass().getSimpleName());
        }
    }



    /**
     * Only the cancel view is handled; clicks from any other id fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle://取消
                dismiss();

                break;
        }
    }
}
