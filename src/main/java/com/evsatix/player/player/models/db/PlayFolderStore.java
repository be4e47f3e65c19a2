/*
 * SQLite store behind the play list. Table play_folder holds the user folders with their folder
 * type. Table cache_video holds one row per video path, with its size, duration, play position and
 * folder_id. Models reach it through getInstance, which keeps one instance per application
 * context. Rows come back as PlayFolder and CacheVideoEntity objects; writes address videos by
 * their unique path and folders by _id. Every method asks the helper for the database when called,
 * so it runs on whatever thread the caller uses.
 */
package com.evsatix.player.player.models.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.scan.model.ScanItem;

import org.apache.commons.io.FilenameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list database: the folders the user made (the private folder among them) and the
 * videos the scan found, each video in at most one folder (folder_id 0: a single video). Every
 * value goes into the SQL as a parameter.
 */
public class PlayFolderStore extends SQLiteOpenHelper {
    private static final String FOLDER = "play_folder";
    private static final String VIDEO = "cache_video";
    private static final String PRIVATE_FOLDER_NAME = "private";
    /**
     * The order matters: queryVideos reads these columns by index 0 to 4.
     */
    private static final String[] VIDEO_COLUMNS = {"path", "file_name", "file_size", "duration", "play_position"};

    /**
     * Shared through getInstance and guarded by its class-level lock.
     */
    private static PlayFolderStore instance;

    /**
     * The application context this instance was built with; getInstance compares against it.
     */
    private final Context context;

    /** One store per application, so every model writes through the same connection. */
    public static synchronized PlayFolderStore getInstance(Context context) {
        // Keying on the application context means an Activity passed in is never held, and every
        // caller in the app shares one instance.
        Context appContext = context.getApplicationContext();
        // A different application context replaces the stored instance.
        if (instance == null || instance.context != appContext) {
            instance = new PlayFolderStore(appContext);
        }
        return instance;
    }

    private PlayFolderStore(Context context) {
        // Version 1 of play_folder.db; SQLiteOpenHelper calls onCreate the first time the database
        // is opened.
        super(context, "play_folder.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id uses AUTOINCREMENT, so ids only grow and ordering by _id gives creation order.
        db.execSQL("CREATE TABLE " + FOLDER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " folder_type INTEGER NOT NULL)");
        // path is UNIQUE, which insertVideo relies on to ignore a repeat. folder_id defaults to 0,
        // so a newly found video starts as a single video.
        db.execSQL("CREATE TABLE " + VIDEO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL UNIQUE,"
                + " file_name TEXT, file_size INTEGER NOT NULL DEFAULT 0, duration INTEGER NOT NULL DEFAULT 0,"
                + " play_position INTEGER NOT NULL DEFAULT 0, folder_id INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The folders of one folder type, oldest first, each with its videos. */
    public List<PlayFolder> queryFolders(int folderType) {
        List<PlayFolder> folders = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(FOLDER, new String[]{"_id", "name"}, "folder_type = ?",
                new String[]{String.valueOf(folderType)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                PlayFolder folder = new PlayFolder();
                folder.setId(cursor.getLong(0));
                folder.setName(cursor.getString(1));
                folder.setType(PlayFolder.TYPE_FOLDER);
                folder.setFolderType(folderType);
                // Each folder's videos come from a separate queryVideos call, so the folder
                // carries its videos sorted by file name.
                for (CacheVideoEntity video : queryVideos(folder.getId())) {
                    folder.addVideo(video);
                }
                folders.add(folder);
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return folders;
    }

    public boolean hasFolder(int folderType, String name) {
        // Matches are exact and case-sensitive under SQLite's default comparison, so "Films" and
        // "films" count as different folders.
        Cursor cursor = getReadableDatabase().query(FOLDER, new String[]{"_id"}, "folder_type = ? AND name = ?",
                new String[]{String.valueOf(folderType), name}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Returns the id of the new folder. */
    public long insertFolder(int folderType, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("folder_type", folderType);
        // insertOrThrow raises an SQLException on failure instead of returning -1, so a -1 from
        // createFolder can only mean a name clash.
        return getWritableDatabase().insertOrThrow(FOLDER, null, values);
    }

    /** The id of the private folder, which is made the first time it is asked for. */
    public synchronized long privateFolderId() {
        // Synchronized on the store, so two threads asking first on the same store do not both
        // insert a private folder. If several exist, the lowest _id is used.
        Cursor cursor = getReadableDatabase().query(FOLDER, new String[]{"_id"}, "folder_type = ?",
                new String[]{String.valueOf(PlayFolder.FOLDER_TYPE_PRIVATE)}, null, null, "_id");
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        // Reached only when the query found no row; the new folder's id is returned directly.
        return insertFolder(PlayFolder.FOLDER_TYPE_PRIVATE, PRIVATE_FOLDER_NAME);
    }

    public void renameFolder(long id, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // An unknown id changes nothing and raises no error.
        getWritableDatabase().update(FOLDER, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Removes the folder row only; its videos are the caller's. */
    public void deleteFolder(long id) {
        // Its videos keep their folder_id, so callers move or delete them first, as deleteFolders
        // does.
        getWritableDatabase().delete(FOLDER, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** The videos of a folder (0: the single videos), by file name. */
    public List<CacheVideoEntity> queryVideos(long folderId) {
        List<CacheVideoEntity> videos = new ArrayList<>();
        // Ordered by file_name, so lists show videos alphabetically by their stored name.
        Cursor cursor = getReadableDatabase().query(VIDEO, VIDEO_COLUMNS, "folder_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, "file_name");
        try {
            while (cursor.moveToNext()) {
                // folder_id is not read; callers already know it from the query.
                CacheVideoEntity video = new CacheVideoEntity();
                video.setPath(cursor.getString(0));
                video.setFileName(cursor.getString(1));
                video.setFileSize(cursor.getLong(2));
                video.setDuration(cursor.getLong(3));
                video.setPlayPosition(cursor.getLong(4));
                videos.add(video);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    /** The videos of a folder (0: the single videos), each as an entry of type 1102 named by its title. */
    public List<PlayFolder> queryVideoEntries(long folderId) {
        List<PlayFolder> entries = new ArrayList<>();
        for (CacheVideoEntity video : queryVideos(folderId)) {
            PlayFolder entry = new PlayFolder();
            // getBaseName drops the directory and the last extension, so "clip.final.mp4" becomes
            // "clip.final".
            entry.setName(FilenameUtils.getBaseName(video.getFileName()));
            entry.setType(PlayFolder.TYPE_VIDEO);
            entry.setFolderType(PlayFolder.FOLDER_TYPE_DEFAULT);
            entry.addVideo(video);
            entries.add(entry);
        }
        return entries;
    }

    /** The videos an entry stands for: a folder's as stored, a single video's as given. */
    public List<? extends MediaEntity> videosOf(PlayFolder entry) {
        // A folder's videos are re-read from the database, so they are current. A single video's
        // list is whatever the entry object holds, such as the path renameFolder updated.
        return entry.getType() == PlayFolder.TYPE_FOLDER ? queryVideos(entry.getId()) : entry.getVideoList();
    }

    public List<String> queryVideoPaths() {
        List<String> paths = new ArrayList<>();
        // Reads every path, whatever folder it is in; scanVideos uses this to drop rows whose file
        // is gone.
        Cursor cursor = getReadableDatabase().query(VIDEO, new String[]{"path"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /** Adds a found video as a single video; false when its path is already known. */
    public boolean insertVideo(ScanItem item) {
        ContentValues values = new ContentValues();
        values.put("path", item.getPath());
        values.put("file_name", item.getName());
        values.put("file_size", item.getSize());
        // On a repeated path the UNIQUE conflict is ignored, so the existing row keeps its folder
        // and play position. A new row starts with duration and play_position at 0.
        return getWritableDatabase().insertWithOnConflict(VIDEO, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public void deleteVideo(String path) {
        // Deleting an unknown path does nothing.
        getWritableDatabase().delete(VIDEO, "path = ?", new String[]{path});
    }

    /** Puts a video into a folder (0: out of every folder); returns the rows changed. */
    public int moveVideo(String path, long folderId) {
        ContentValues values = new ContentValues();
        values.put("folder_id", folderId);
        // A stored path gives 1 and an unknown path gives 0; moveToFolder adds these up to count
        // the videos moved.
        return getWritableDatabase().update(VIDEO, values, "path = ?", new String[]{path});
    }

    public void renameVideo(String path, String newPath, String fileName) {
        ContentValues values = new ContentValues();
        values.put("path", newPath);
        values.put("file_name", fileName);
        // Keyed by the old path, so folder_id and play position stay with the row. Because path is
        // UNIQUE, newPath must not be stored already.
        getWritableDatabase().update(VIDEO, values, "path = ?", new String[]{path});
    }

    /** Stores where the player stopped (and the duration once known); returns the rows changed. */
    public int updatePlayPosition(CacheVideoEntity video) {
        ContentValues values = new ContentValues();
        values.put("play_position", video.getPlayPosition());
        // A duration of 0 or less leaves the stored duration as it is, so an unknown length does
        // not wipe a known one.
        if (video.getDuration() > 0) {
            values.put("duration", video.getDuration());
        }
        // Returns 0 when the video's path is not stored.
        return getWritableDatabase().update(VIDEO, values, "path = ?", new String[]{video.getPath()});
    }
}
