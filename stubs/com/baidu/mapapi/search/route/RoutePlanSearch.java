/* Stand-in for the Baidu map search SDK (not available here): the route search. The app only makes and releases it. */
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void destroy() {
    }
}
