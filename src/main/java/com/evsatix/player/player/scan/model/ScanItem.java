/*
 * An immutable snapshot of a file taken at construction. Path, name and length are not updated if
 * the file changes afterwards.
 */
package com.evsatix.player.player.scan.model;

import java.io.File;

/**
 * One video file met by the scan of the app's storage folder.
 */
public class ScanItem {
    private final String path;
    private final String name;
    private final long size;

    public ScanItem(File file) {
        path = file.getAbsolutePath();
        name = file.getName();
        // File.length gives 0 for a file that is missing or unreadable, so a size of 0 can also
        // mean "not found".
        size = file.length();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
