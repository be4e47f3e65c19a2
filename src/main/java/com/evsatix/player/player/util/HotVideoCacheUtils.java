/*
 * Holds a single static list shared by every caller. It is guarded by the class lock, so clear and
 * cache never interleave.
 */
package com.evsatix.player.player.util;

import com.evsatix.player.bean.HotVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory copy of the hot videos loaded so far in this run, page after page.
 */
public class HotVideoCacheUtils {
    private static final List<HotVideoBean> cache = new ArrayList<HotVideoBean>();

    public static synchronized void clear() {
        cache.clear();
    }

    public static synchronized void cache(List<HotVideoBean> hotVideos) {
        if (hotVideos != null) {
            // A null page is ignored, and entries are appended as they come, duplicates included.
            cache.addAll(hotVideos);
        }
    }
}
