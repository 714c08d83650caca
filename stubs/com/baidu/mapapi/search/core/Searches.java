/* Stand-in for the Baidu map search SDK (not available here), not part of it): the search service is not
   reachable from this machine, so every request is answered, on the main looper, with error NETWORK_ERROR. */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public class Searches {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Fails the result and hands it to the callback later; true: the request was sent. */
    public boolean fail(final SearchResult result, final Runnable callback) {
        result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        handler.post(callback);
        return true;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
