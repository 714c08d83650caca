/*
 * Groups permission name strings as constants under a nested permission class, so code refers to
 * them as Manifest.permission.NAME; the values are plain strings and grant nothing by themselves.
 */
package com.syvaria.android;

public final class Manifest {

    /**
     * The lower-case class name follows the platform's android.Manifest.permission style.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syvaria.android.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.syvaria.android.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.syvaria.android.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.syvaria.android.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.syvaria.android.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.syvaria.android.permission.PUSH_WRITE_PROVIDER";
        /**
         * The only platform permission here; the others sit under the com.syvaria.android prefix.
         */
        public static final String READ_LOGS = "android.permission.READ_LOGS";
    }
}
