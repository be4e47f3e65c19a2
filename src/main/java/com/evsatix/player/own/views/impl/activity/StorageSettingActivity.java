/*
 * Fills three rows: the download path from StoragePaths.downloadDir, the used and free space of
 * primary external storage, and the SD folder currently returned by StorageUtils.getTreeUri.
 * Tapping the SD row starts the system tree picker under REQUEST_SD_FOLDER. onActivityResult keeps
 * a read and write grant on the returned tree and then redraws the row through showSdFolder, which
 * asks StorageUtils again instead of using the returned uri.
 */
package com.evsatix.player.own.views.impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.common.StoragePaths;
import com.evsatix.player.utils.SizeFormatter;
import com.evsatix.player.utils.StorageUtils;

/**
 * Storage location: the folder downloads are saved in with the space used and free on its
 * storage, and the SD card folder the app may write to. That folder is chosen in the system
 * folder picker; the app keeps the grant, and PlayerApplication takes it again at every start.
 */
public class StorageSettingActivity extends BaseActivity<PresenterContract> {

    private static final int REQUEST_SD_FOLDER = 1;

    private TextView tvSdFolder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_storage_setting);
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews() {
        tvSdFolder = (TextView) findViewById(R.id.tv_sd_folder);
        ((TextView) findViewById(R.id.tv_download_path)).setText(StoragePaths.downloadDir);
        // Sizes come from Environment.getExternalStorageDirectory, not from the download path
        // shown above.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Available bytes are those open to apps, so "used" is total minus available and includes
        // reserved space. For example, 64,000,000,000 total with 20,000,000,000 available shows
        // 44,000,000,000 as used, before formatting.
        long free = stat.getAvailableBytes();
        ((TextView) findViewById(R.id.tv_storage_size)).setText(
                SizeFormatter.formatSize(stat.getTotalBytes() - free) + " " + getString(R.string.setting_storage_used)
                        + "  " + SizeFormatter.formatSize(free) + " " + getString(R.string.setting_storage_left));
        showSdFolder();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_sd_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no starting folder, so the picker opens at its default
                // location.
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_SD_FOLDER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a uri leaves the row as it was.
        if (requestCode == REQUEST_SD_FOLDER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A persistable grant stays in force after the app is restarted.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            showSdFolder();
        }
    }

    private void showSdFolder() {
        Uri treeUri = StorageUtils.getTreeUri(this);
        if (treeUri == null) {
            tvSdFolder.setText(R.string.setting_storage_sd_none);
        } else {
            // Shows the tree's document id as text, not a file system path.
            tvSdFolder.setText(DocumentsContract.getTreeDocumentId(treeUri));
        }
    }
}
