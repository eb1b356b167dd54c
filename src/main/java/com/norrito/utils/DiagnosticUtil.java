/*
 * Filters history pages for diagnostics: a page is kept when at least one of its packets passes at
 * least one selected EventFilter. Pages keep their original order and appear at most once in the
 * result.
 */
package com.norrito.utils;

import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.HistoryParser;
import com.norrito.utils.formatter.EventFilter;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticUtil {


    /**
     * Unselected filters are skipped, so an empty filter list or one with nothing selected gives
     * an empty result. Each filter is checked with valid(packet, null).
     */
    public List<HistoryParser.HistoryPage> filterPages(List<HistoryParser.HistoryPage> pages, List<EventFilter> eventFilters) {


        List<HistoryParser.HistoryPage> filteredHistoryPages = new ArrayList<>();

        for(HistoryParser.HistoryPage page : pages){

            for(DiagnosticPacket packet : page.getPackets()) {
                // Once the page has been added, its remaining packets are skipped, which keeps the
                // page from being added twice.
                if(filteredHistoryPages.contains(page)) break;
                for(EventFilter filter : eventFilters){
                    if(!filter.isSelected()) continue;
                    if(filter.valid(packet, null)){
                        filteredHistoryPages.add(page);
                        break;
                    }

                }
            }

        }

        return filteredHistoryPages;
    }

}
