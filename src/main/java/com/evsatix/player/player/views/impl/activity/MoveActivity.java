/*
 * Lets the user pick a destination folder for the folders passed in by intent, create a new
 * folder, or move the folders out of their parent. initData reads the extras, and initViews builds
 * the adapter, dialog and HUD and asks the presenter to load the folders of folderType. The
 * presenter answers through showFolders, showRepeatError and hideProgress. initListeners wires the
 * clicks to the presenter's move and create calls, and it needs the adapter and dialog that
 * initViews created.
 */
package com.evsatix.player.player.views.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.PlayFolderContract;
import com.evsatix.player.player.presenter.PlayFolderPresenter;
import com.evsatix.player.player.views.PlayFolderView;
import com.evsatix.player.player.views.adapter.FolderPickerAdapter;
import com.evsatix.player.widget.EmptyRecyclerView;
import com.evsatix.player.widget.dialog.PlayFolderDialog;
import com.evsatix.player.widget.modialog.MoProgressHUD;

import java.util.List;

import javax.inject.Inject;

public class MoveActivity extends BaseActivity<PlayFolderContract> implements PlayFolderView{
    public static final String EXTRA_DATA = "extra_data";
    public static final String RESULT_DATA = "result_data";
    public static final String EXTRA_FOLDER_TYPE = "extra_folder_type";
    public static final String EXTRA_FOLDER_TAG = "extra_folder_tag";
    public static final String EXTRA_PARENT_ID = "extra_parent_id";
    public static final String EXTRA_SHOW_TYPE = "extra_show_type";
    public static final int FOLDER_TYPE_DEFAULT = 1003;
    public static final int SHOW_TYPE_ALL = 1005;
    public static final int SHOW_TYPE_SEARCH = 1004;

    /**
     * On item click, SHOW_TYPE_MOVE selects moveFolderToFolder. Any other showType, such as
     * SHOW_TYPE_COPY, takes the private-folder check and moveFolderToScope instead.
     */
    public static final int SHOW_TYPE_MOVE = 1001;
    public static final int SHOW_TYPE_COPY = 1002;

    /**
     * The folders being moved, passed unchanged to every presenter move call.
     */
    private List<PlayFolder> folderList;
    private int folderType;
    /**
     * A null or empty parentId hides the move-out row in initViews.
     */
    private String parentId;
    private int folderTag;
    private int showType;
    @Inject
    PlayFolderPresenter presenter;
    @BindView(R.id.er_all_folder)
    EmptyRecyclerView allFolder;
    @BindView(R.id.ll_new_folder)
    LinearLayout llNewFolder;
    @BindView(R.id.ll_move_out)
    LinearLayout llMoveOut;
    @BindView(R.id.iv_return)
    ImageView returnIv;
    FolderPickerAdapter adapter;
    private PlayFolderDialog folderDialog;
    private MoProgressHUD progressHud;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_move);
    }
    @Override
    protected void initData(Bundle bundle){
        super.initData(bundle);
        // All extras are read here, and initViews relies on parentId and folderType. Missing extras
        // fall back to FOLDER_TYPE_DEFAULT, tag 0 and SHOW_TYPE_MOVE; folderList and parentId stay
        // null.
        folderList = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
        folderType = getIntent().getIntExtra(EXTRA_FOLDER_TYPE, FOLDER_TYPE_DEFAULT);
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        folderTag = getIntent().getIntExtra(EXTRA_FOLDER_TAG, 0);
        showType = getIntent().getIntExtra(EXTRA_SHOW_TYPE, SHOW_TYPE_MOVE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new FolderPickerAdapter();
        allFolder.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        allFolder.setAdapter(adapter);

        // The list arrives later through showFolders, which replaces the adapter data.
        mPresenter.loadFolders(folderType);

        folderDialog = PlayFolderDialog.newInstance();
        progressHud = new MoProgressHUD(this);

        // For example, parentId null gives View.GONE, and parentId "a" gives View.VISIBLE.
        llMoveOut.setVisibility(TextUtils.isEmpty(parentId) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        returnIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llNewFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown with SHOW_TYPE_MOVE and 0 whatever this screen's showType
                // is. Its name is reset to an empty string after show, so text from an earlier use
                // does not carry over.
                folderDialog.show(SHOW_TYPE_MOVE,0,getSupportFragmentManager());
                folderDialog.setName("");
            }
        });
        folderDialog.setNewFolderListener(new PlayFolderDialog.NewFolderListener() {
            @Override
            public void onCancel(EditText editText) {

            }
            @Override
            public void opeart(EditText editText, int flag,int op,String name) {
                // Emptiness is judged on the trimmed EditText text, while createFolder receives
                // the name argument supplied by the dialog.
                String input = editText.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(MoveActivity.this, getText(R.string.playfolder_none), Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.createFolder(folderType,name);
                    hideKeyboard(editText);
                    // The keyboard is hidden before the dialog is dismissed, while the EditText
                    // still has its window token.
                    folderDialog.dismiss();
                }
            }
        });
        adapter.setOnItemClickListener(new FolderPickerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                final PlayFolder folder = adapter.getItem(position);
                // In move mode the target folder, the parent and the moved list all go to
                // moveFolderToFolder in one call.
                if (showType == SHOW_TYPE_MOVE) {
                    mPresenter.moveFolderToFolder(folderTag, parentId, folderType, folder, folderList);
                } else {
                    // A private target needs confirmation. OK calls moveFolderToFolder, not
                    // moveFolderToScope, and Cancel only closes the HUD.
                    if(folder.getFolderType()==PlayFolder.FOLDER_TYPE_PRIVATE){
                        progressHud.showTwoButton(getString(R.string.confirm_to_move_out_the_private_folder), getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressHud.dismiss();
                            }
                        }, getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.moveFolderToFolder(folderTag, parentId, folderType, folder, folderList);
                            }
                        });

                        // The return keeps moveFolderToScope from also running while the
                        // confirmation is still open.
                        return;
                    }
                    mPresenter.moveFolderToScope(folderTag, parentId,folder, folderList);
                }
            }
        });

        llMoveOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves the list out of parentId. The row is visible only when parentId is not
                // empty.
                mPresenter.moveFolders(folderTag, parentId, folderList);
            }
        });
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    protected void initInjector(){
        activityComponent.inject(this);
        // mPresenter must be set here before initViews calls loadFolders.
        mPresenter = presenter;
    }

    @Override
    public void showFolders(List<PlayFolder> list) {
        adapter.setData(list);
    }

    @Override
    public void showRepeatError() {
        Toast.makeText(this, getString(R.string.playfolder_repeat), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        // Called by the presenter, this also closes a confirmation left open by the private-folder
        // check.
        progressHud.dismiss();
    }
}
