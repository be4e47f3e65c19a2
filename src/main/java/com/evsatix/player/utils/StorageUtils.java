/*
 * Finds a writable folder tree that the app holds a persisted grant for through the system
 * document picker.
 */
package com.evsatix.player.utils;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * Storage access granted through the system folder picker.
 */
public class StorageUtils {

    /**
     * The folder tree (e.g. an SD card) the user granted the app write access to, or null.
     */
    public static Uri getTreeUri(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            // The first writable tree grant wins. Read-only grants and single-document grants are
            // skipped, so null means no usable tree was granted.
            if (permission.isWritePermission() && DocumentsContract.isTreeUri(uri)) {
                return uri;
            }
        }
        return null;
    }
}
