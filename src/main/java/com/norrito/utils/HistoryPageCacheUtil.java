/*
 * Collects text lines per history page in a HashMap. add appends to the page's list, creating it
 * on first use, so repeated adds for the same page add up. getCache returns the live list, or null
 * for a page never added or cleaned.
 */
package com.norrito.utils;

import com.norrito.core.services.HistoryParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryPageCacheUtil {
    HashMap<HistoryParser.HistoryPage, List<String>> mapBuffor = new HashMap<>();

    public void add(HistoryParser.HistoryPage historyPage, List<String> stringLines) {
        if (!mapBuffor.containsKey(historyPage)) {
            mapBuffor.put(historyPage, new ArrayList<>());
        }
        mapBuffor.get(historyPage).addAll(stringLines);
    }
    public List<String> getCache(HistoryParser.HistoryPage historyPage){
        return mapBuffor.get(historyPage);
    }
    public boolean hasCache(HistoryParser.HistoryPage historyPage){
        return mapBuffor.containsKey(historyPage);
    }
    /**
     * Resets the page to an empty list but keeps its key, so hasCache still returns true
     * afterwards, unlike after clear().
     */
    public void clean(HistoryParser.HistoryPage historyPage){
        mapBuffor.put(historyPage, new ArrayList<>());
    }

    public void clear() {
        mapBuffor.clear();
    }
}
