/* Stand-in for OkGo's CacheMode (com.lzy.net:okgo 3.x, not available here): the cache policies the app names. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
