/*
 * Builds absolute paths on external storage for the app's folders and files as static final
 * strings, and when the class is first used creates the directories most of them point to. rootDir
 * ends with a separator, so each child path is plain concatenation, e.g. rootDir + "temp" +
 * separator gives a temp folder under the Gbox root. Every value is computed once during class
 * initialization, so it reflects the storage location and package name at that moment.
 */
package com.evsatix.player.common;

import android.os.Environment;

import com.evsatix.player.PlayerApplication;

import java.io.File;

/**
 * 存储路径
 */
public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator+"Gbox" + File.separator;//SD卡根目录
    public static final String dbDir = rootDir + "db" + File.separator;//数据库路径
    /**
     * Needs PlayerApplication.getAppContext() during class initialization, so this class must not
     * be loaded before that context is available.
     */
    public static final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator+ "Android" + File.separator+ "data" + File.separator+
            PlayerApplication.getAppContext().getPackageName() + File.separator+ "cache";//缓存路径
    public static final String tempDir = rootDir + "temp" + File.separator;//临时路（缓存）径
    public static final String contactDir = tempDir+"contact"+File.separator;//联系人路径
    public static final String shareDir = rootDir + "share" + File.separator;//分享数据共享路径
    public static final String downloadDir = rootDir + "download" + File.separator;//APP下载文件路径
    /**
     * Relative, not rooted at rootDir: it has no storage prefix, so whatever uses it must supply
     * the base directory.
     */
    public static final String torrentDir = "Gbox" + File.separator + "torrent" + File.separator;//torrent种子文件相对路径
    public static final String logDir = rootDir + "log" + File.separator;//日志文件路径
    public static final String appShareDir = shareDir + "app" + File.separator;//分享应用共享路径
    public static final String musicShareDir = shareDir + "music" + File.separator;//分享music文件路径
    public static final String imagesShareDir = shareDir + "images" + File.separator;//分享图片文件路径
    public static final String contactsShareDir = shareDir+"contacts"+File.separator;//分享联系人路径
    public static final String docShareDir = shareDir + "doc" + File.separator;//分享文档文件路径
    public static final String videoShareDir = shareDir + "video" + File.separator;//分享视频文件路径
    public static final String img2d3dDir = rootDir + "img_2d3d" + File.separator;//2D转3D图片路径
    /**
     * A bare folder name with no separators, unlike the directory paths above.
     */
    public static final String subtitleDir = "subtitle";
    public static final String splashScreenFileName = "splash_screen.jpg";//启动画面保存名字
    public static final String splashScreenTempFileName = "splash_screen.jpg.temp";//启动画面保存临时名字
    public static final String headerImageFile =tempDir +"header.jpg";//头像文件
    public static final String headerCameraFile =tempDir +"header_carma.jpg";//拍照头像文件
    /**
     * appFolderName, downloadDirName and logDirName repeat segment names used in rootDir,
     * downloadDir and logDir, but as separate literals, so editing one does not change the built
     * paths.
     */
    public static final String appFolderName = "Gbox";
    public static final String downloadDirName = "download";
    public static final String logDirName = "log";


    static {
        // Creates the root, temp, share, contact, log, 2D-to-3D image and cache directories;
        // mkdirs also makes missing parents, so contactDir alone would bring tempDir and rootDir
        // with it. Directories already present are skipped by the check.
        File root = new File(rootDir);
        if (!root.exists() || !root.isDirectory())
            root.mkdirs();
        File temp = new File(tempDir);
        if (!temp.exists() || !temp.isDirectory())
            temp.mkdirs();
        File share = new File(shareDir);
        if (!share.exists() || !share.isDirectory())
            share.mkdirs();
        File contact = new File(contactDir);
        if (!contact.exists() || !contact.isDirectory())
            contact.mkdirs();
        File logs = new File(logDir);
        if (!logs.exists() || !logs.isDirectory())
            logs.mkdirs();
        File img_2d3d = new File(img2d3dDir);
        if (!img_2d3d.exists() || !img_2d3d.isDirectory())
            img_2d3d.mkdirs();
        File cache = new File(cacheDir);
        if (!cache.exists() || !cache.isDirectory())
            cache.mkdirs();
    }
}
