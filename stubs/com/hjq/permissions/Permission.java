/* Stand-in for XXPermissions' Permission (com.hjq:xxpermissions, not available here): the Android permission names
 * the app asks for, singly and in groups. */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    public static final class Group {
        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
