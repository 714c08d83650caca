/* Stand-in for the Baidu map search SDK (not available here): a city found by a search. */
package com.baidu.mapapi.search.core;

public class CityInfo {
}
