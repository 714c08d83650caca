/* Stand-in for the Baidu map search SDK (not available here): what every search answers; error tells whether it
   succeeded. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        NETWORK_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
