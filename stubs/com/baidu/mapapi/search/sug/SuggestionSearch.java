/* Stand-in for the Baidu map search SDK (not available here): suggests the places of the stand-in's place index
   (Searches) that hold a keyword; each request is answered on the main looper. After destroy() no answer comes. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Searches;

import java.util.ArrayList;

public class SuggestionSearch {
    private final Searches searches = new Searches();
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        for (Searches.Place p : Searches.match(option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.address = p.address;
            info.pt = p.location;
            result.suggestions.add(info);
        }
        return searches.answer(result, !result.suggestions.isEmpty(), new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        searches.cancel();
        listener = null;
    }
}
