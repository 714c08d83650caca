/* Stand-in for the Baidu map search SDK (not available here): a route found by a route search. */
package com.baidu.mapapi.search.core;

public class RouteLine {
}
