/*
 * Stores searched words as one JSON string array under a single key and rewrites the whole array
 * on every change. Each edit reads the full list with readWords, changes it in memory and writes
 * it back with writeWords; clearHistory removes the key instead. New words are inserted at index
 * 0, which keeps the list newest first.
 */
package com.evsatix.player.resource.models.impl;

import com.alibaba.fastjson.JSON;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.SearchHistroyBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search history kept on the device: a JSON array of the searched words, newest first, in its own
 * preferences file, so it survives a restart.
 */
public class SearchHistoryModel extends RetrofitProvider implements BaseModel {
    private static final String PREF_NAME = "search_history";
    private static final String KEY_HISTORY = "history";

    @Inject
    public SearchHistoryModel() {
    }

    /**
     * A fresh list on every call, newest first.
     */
    public List<SearchHistroyBean> loadHistory() {
        List<SearchHistroyBean> history = new ArrayList<SearchHistroyBean>();
        for (String content : readWords()) {
            history.add(new SearchHistroyBean(content));
        }
        return history;
    }

    /**
     * Puts the word first; an earlier entry of the same word is dropped.
     */
    public void saveHistory(SearchHistroyBean histroyBean) {
        if (histroyBean == null || StringUtils.isEmpty(histroyBean.getContent())) {
            return;
        }
        List<String> words = readWords();
        // remove(Object) drops the first equal string; since saving never leaves duplicates,
        // saving "cat" into [dog, cat] gives [cat, dog].
        words.remove(histroyBean.getContent());
        words.add(0, histroyBean.getContent());
        writeWords(words);
    }

    public void deleteHistory(SearchHistroyBean histroyBean) {
        if (histroyBean == null) {
            return;
        }
        List<String> words = readWords();
        // A word that is not stored leaves the list unchanged, but the list is still written back.
        words.remove(histroyBean.getContent());
        writeWords(words);
    }

    public void clearHistory() {
        remove(PREF_NAME, KEY_HISTORY);
    }

    /**
     * Empty or unparsable JSON yields an empty list. The result is always a new ArrayList, so
     * callers can add and remove without touching what the parser returned.
     */
    private List<String> readWords() {
        List<String> words = null;
        String json = getString(PREF_NAME, KEY_HISTORY);
        if (StringUtils.isNotEmpty(json)) {
            try {
                words = JSON.parseArray(json, String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return words == null ? new ArrayList<String>() : new ArrayList<String>(words);
    }

    private void writeWords(List<String> words) {
        // Overwrites the whole stored array: [cat, dog] is stored as ["cat","dog"].
        putString(PREF_NAME, KEY_HISTORY, JSON.toJSONString(words));
    }
}
