/* Stand-in for the Baidu map search SDK (not available here): suggests places for a keyword. The service is not
   reachable here: each request is answered on the main looper with error NETWORK_ERROR. After destroy() no answer
   comes. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Searches;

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
        return searches.fail(result, new Runnable() {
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
