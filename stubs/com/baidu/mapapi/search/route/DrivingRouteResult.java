/* Stand-in for the Baidu map search SDK (not available here): the answer of a driving route search. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
