/* Stand-in for the Baidu statistics SDK (not available here): there is no statistics service to report to, so
   these calls do nothing. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
