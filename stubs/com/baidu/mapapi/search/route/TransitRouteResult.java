/* Stand-in for the Baidu map search SDK (not available here): the answer of a public transport route search. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
