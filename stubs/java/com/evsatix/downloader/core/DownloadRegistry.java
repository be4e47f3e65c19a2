// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.core;

import com.evsatix.downloader.entity.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Runtime info of the tasks that are queued or running right now; get(id) is null for any other task. */
public class DownloadRegistry {
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();
    private final ConcurrentHashMap<Integer, DownloadInfo> infos = new ConcurrentHashMap<Integer, DownloadInfo>();

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    public DownloadInfo get(int id) {
        return infos.get(id);
    }

    public int size() {
        return infos.size();
    }

    void put(DownloadInfo info) {
        infos.put(info.getTaskId(), info);
    }

    void remove(int id, DownloadInfo info) {
        infos.remove(id, info);
    }
}
