/* Stand-in for the Baidu map SDK (not available here): the map SDK needs no setting up on this machine. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
