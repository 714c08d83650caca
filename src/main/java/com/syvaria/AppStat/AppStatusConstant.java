/*
 * Holds integer codes for app status and home-screen actions, plus the key under which a home
 * action is put on a start intent.
 */
package com.syvaria.AppStat;

public class AppStatusConstant {

    public static final int ACTION_BACK_TO_HOME = 6;

    public static final int ACTION_KICK_OUT = 10;

    public static final int STATUS_FORCE_KILLED = -1;

    public static final int STATUS_KICK_OUT = 1;

    public static final int STATUS_NORMAL = 2;

    // 重启APP
    public static final int ACTION_RESTART_APP = 9;

    // 处理被挤出应用时的start intent的key
    public static final String KEY_HOME_ACTION = "key_home_action";
}
