package com.evsatix.player.player.helper;

import com.evsatix.player.bean.LinkItemlBean;

import java.util.ArrayList;
import java.util.List;

public class EpisodePager {
    public static int rangeStart = 0;

    public static int rangeEnd = 0;

    public static int rangeSize = 0;

    public static int pageSize = 50;

    public static List<LinkItemlBean> episodes = new ArrayList<>();

    public static int selectedEpisodeId = 0;

    public static void clear() {
        episodes.clear();
        rangeSize = 0;
    }

    /**
     * Rebuilds episodes with one item per number from start to end inclusive. Each item is named
     * by its number and gets ids counting from 0. For example, start 5 and end 7 give names
     * "5","6","7" with ids 0,1,2. existPlayLink is set false for numbers listed in existsIds and
     * true for the rest, so with existsIds null or empty every episode has links. The selected
     * episode (selectedEpisodeId) goes back to the first.
     */
    public static void loadRange(int start, int end, int[] existsIds) {
        List<String> existPlayLinks = null;
        boolean hasExistParam = false;
        if ((existsIds != null) && existsIds.length > 0) {
            existPlayLinks = toStringList(existsIds);
            hasExistParam = true;
        }

        int id = 0;
        EpisodePager.rangeStart = start;
        EpisodePager.rangeEnd = end;
        // Counts both ends, so 1..10 gives 10. If end is below start, the size is zero or negative
        // and no items are added.
        EpisodePager.rangeSize = end - start + 1;
        EpisodePager.selectedEpisodeId = 0;
        EpisodePager.episodes.clear();
        for (int i = start; i <= end; i++) {
            LinkItemlBean episodeInfo = new LinkItemlBean();
            episodeInfo.setPlayName("" + i);
            episodeInfo.setId(id++);
            episodeInfo.setExistPlayLink(!hasExistParam || !existPlayLinks.contains("" + i));
            EpisodePager.episodes.add(episodeInfo);
        }

    }

    private static List<String> toStringList(int[] intArray) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < intArray.length; i++) {
            stringList.add("" + intArray[i]);
        }
        return stringList;
    }

    public static List<LinkItemlBean> getEpisodes() {
        return EpisodePager.episodes;
    }

    /**
     * Returns a copy of one page of episodes, so a caller clearing it leaves episodes intact. With
     * pageSize 50 and rangeSize 120, page 1 is 50..100 and page 2 is 100..120. Pages past the end
     * come back empty.
     */
    public static List<LinkItemlBean> getPage(int pageIndex) {
        List<LinkItemlBean> result = new ArrayList<>();

        int startIndex = pageIndex * pageSize;
        int offset = (pageIndex + 1) * pageSize;
        int end = offset > rangeSize - 1 ? rangeSize : offset;
        if (end > startIndex) {
            result = new ArrayList<>(episodes.subList(startIndex, end));
        }

        return result;
    }

    /**
     * The page holding the selected episode, whose id the details screen keeps in selectedEpisodeId.
     * For example, with 50 per page, ids 0..49 are on page 0 and id 50 on page 1.
     */
    public static int getSelectedPageIndex() {
        return selectedEpisodeId / pageSize;
    }
}
