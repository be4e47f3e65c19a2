/*
 * Backs the play list screen over PlayFolderStore. Every operation is a deferred Observable whose
 * file and database work runs on the thread that subscribes, so callers pick the scheduler.
 * loadFolders first rescans storage through the injected DataModule, so the list reflects files
 * added or removed outside the app. The other methods edit rows and, for renames and deletes, the
 * files themselves. Entries are PlayFolder objects of folder type or video type, and each method
 * branches on that type.
 */
package com.evsatix.player.player.models.data;

import android.content.Context;

import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.models.PlayFolderListModel;
import com.evsatix.player.player.models.db.PlayFolderStore;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The play list: the user folders and the single videos, and what can be done to them (create,
 * rename, delete, move to the private folder).
 */
public class FolderQueryModel extends RetrofitProvider implements PlayFolderListModel {

    /** Set by FolderQueryModelMembersInjector. */
    @Inject
    DataModule localVideoModel;

    @Inject
    public FolderQueryModel() {
    }

    /**
     * Scans the app's storage folder, then emits the user folders of the normal list followed by
     * the single videos.
     */
    public Observable<List<PlayFolder>> loadFolders(final Context context) {
        return Observable.fromCallable(() -> {
            // The scan's count is not used. The scan runs before the queries so that new files
            // appear, and vanished ones are gone, in this same list.
            localVideoModel.scanVideos();
            PlayFolderStore store = PlayFolderStore.getInstance(context);
            // queryFolders returns a new ArrayList, so the single videos can be appended to it:
            // folders come first in creation order, then videos by file name.
            List<PlayFolder> entries = store.queryFolders(PlayFolder.FOLDER_TYPE_DEFAULT);
            entries.addAll(store.queryVideoEntries(0));
            return entries;
        });
    }

    /**
     * Makes a user folder of the given folder type. parentId is the folder to make it in; the play
     * list has one level of folders, and every caller gives null. Emits the new folder's id, or -1
     * when a folder of that type already has the name.
     */
    public Observable<Long> createFolder(final int folderType, final String parentId, final String name) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = store();
            // Names are compared only within one folder type, so a normal folder and a private one
            // may share a name. A clash emits -1L, while an insert failure reaches onError.
            return store.hasFolder(folderType, name) ? -1L : store.insertFolder(folderType, name);
        });
    }

    /**
     * Renames a user folder, or the file of a single video (its extension kept). The entry given
     * is updated too. Emits false when the name is taken.
     */
    public Observable<Boolean> renameFolder(final PlayFolder entry, final String name) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = store();
            // A folder rename touches only the row. Keeping the same name counts as taken and
            // emits false.
            if (entry.getType() == PlayFolder.TYPE_FOLDER) {
                if (store.hasFolder(entry.getFolderType(), name)) {
                    return false;
                }
                store.renameFolder(entry.getId(), name);
                entry.setName(name);
                return true;
            }
            // A single-video entry holds exactly one video, the way queryVideoEntries builds it.
            MediaEntity video = entry.getVideoList().get(0);
            File file = new File(video.getPath());
            String extension = FilenameUtils.getExtension(file.getName());
            // Example: "clip.mp4" renamed to "holiday" becomes "holiday.mp4" in the same
            // directory; a file with no extension takes the bare name.
            File renamed = new File(file.getParentFile(), extension.isEmpty() ? name : name + "." + extension);
            // An existing file with the target name, including the video's own unchanged name,
            // makes the rename emit false rather than overwrite.
            if (renamed.exists()) {
                return false;
            }
            if (!file.renameTo(renamed)) {
                // A failed file rename throws before the database changes, so the row still points
                // at the untouched file and the subscriber gets onError.
                throw new IOException("Cannot rename " + file);
            }
            // The row is found by its old path, so this call must come before the entity's path is
            // changed below.
            store.renameVideo(video.getPath(), renamed.getAbsolutePath(), renamed.getName());
            video.setPath(renamed.getAbsolutePath());
            video.setFileName(renamed.getName());
            // The entry shows the name without its extension, matching how queryVideoEntries names
            // entries.
            entry.setName(name);
            return true;
        });
    }

    /** Deletes the entries: a user folder with its videos, a single video; files and rows. */
    public Observable<Boolean> deleteFolders(final List<PlayFolder> entries) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = store();
            for (PlayFolder entry : entries) {
                // A folder's videos are read from the database, so its files are deleted too; each
                // file goes before its row.
                for (MediaEntity video : store.videosOf(entry)) {
                    new File(video.getPath()).delete();
                    store.deleteVideo(video.getPath());
                }
                // The folder row goes last, after its videos, since deleteFolder removes only the
                // row.
                if (entry.getType() == PlayFolder.TYPE_FOLDER) {
                    store.deleteFolder(entry.getId());
                }
            }
            return true;
        });
    }

    /** Moves the videos of the entries into the private folder, out of the play list. */
    public Observable<Boolean> moveToPrivate(final List<PlayFolder> entries) {
        return Observable.fromCallable(() -> {
            PlayFolderStore store = store();
            // Read once, before the loop. The first move to private creates the private folder.
            long privateFolderId = store.privateFolderId();
            for (PlayFolder entry : entries) {
                for (MediaEntity video : store.videosOf(entry)) {
                    // Changing folder_id also takes the video out of any user folder, since a
                    // video sits in at most one folder.
                    store.moveVideo(video.getPath(), privateFolderId);
                }
            }
            return true;
        });
    }

    private PlayFolderStore store() {
        // Always goes through the application context, so every call shares the one instance
        // getInstance keeps.
        return PlayFolderStore.getInstance(AppContext.getContext());
    }
}
