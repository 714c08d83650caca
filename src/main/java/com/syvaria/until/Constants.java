/*
 * Holds app-wide keys, suffixes and server addresses. The server URLs append fixed paths to
 * MainConstants.getMainUrl(), which reads a MAIN_URL override from the "dic_data" shared
 * preferences and falls back to the built-in host. These fields are static final, so they are
 * computed once when Constants is first loaded. A later change to the stored preference does not
 * reach them.
 */
package com.syvaria.until;

import android.content.SharedPreferences;

/**
 * 常量
 */

public class Constants {
    public static final String BAIDU_KEY = "YOUR_BAIDU_KEY";//百度分析key

    /**
     * 微博分享相关
     */
    public static final String REDIRECT_URL = "http://www.jobsite.example";
    /**
     * Comma-separated scope list built by concatenation, with no spaces between entries.
     */
    public static final String SCOPE =
            "email,"
                    + "direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";
    public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";// 替换为开发者的appkey

    /**
     * 判断是不是第一次被使用
     */
    public static final String FIRSTUSED = "FIRSTUSED";
    public static final String ERRORCOUNT = "ERRORCOUNT";
    public static final String LOG_FILTER = "syvaria_ver3.0";

    public static final String STRINGEMPTY = "";

    /**
     * 本地自己的路径
     */
    public static String SELF_PATH = "./";
    public static final String POSTVER_DIR = "/postver";
    public static final String IMG_DIR = "/image";


    public static final String EXTRA_PUSH_MSG_ID = "new_msg_id";//推送标志ID
    public static final String EXTRA_PUSH_MSG = "is_new_msg";


    public static final String PHOTO_FORMAT = ".jpg";

    public static class MainConstants {
        public static final String MAIN_URL = "https://m.jobsite.example";

        public static String getMainUrl() {
            // Mode 0 is MODE_PRIVATE. The preference is read twice, once for the log and once for
            // the return value.
            SharedPreferences sharedPreferences = MyCoreApplication.getInstance().getSharedPreferences("dic_data", 0);
            JcnLog.jLog(sharedPreferences.getString("MAIN_URL", MAIN_URL));
            return sharedPreferences.getString("MAIN_URL", MAIN_URL);
        }
    }

    /**
     * Each initializer from here on calls getMainUrl during class loading. Loading Constants
     * therefore already calls MyCoreApplication.getInstance() and reads its preferences.
     */
    public static final String LENOVEURL = MainConstants.getMainUrl() + "/position/suggestInput/search.ujson?word=";//联想服务器地址

    public static final String SERVER_URL = MainConstants.getMainUrl() + "/mobile/proxyAction.ujson";

    public static final String SERVER_OUTSEND_URL = MainConstants.getMainUrl() + "/public/util/outSendCaptcha.xhtml";

    public static final String SERVER_RESUME_URL = MainConstants.getMainUrl() + "/weixin/person/resume/getSubResume.uhtml?m.resumeId=";

    public static final String SERVER_RESUME_URL_TOUCH = MainConstants.getMainUrl() + "/touch/person/resume/getSubResume.uhtml?m.resumeId=";

    public static final String SERVER_PHOTO_PATH = MainConstants.getMainUrl() + "/person/resume/iUploadPhoto.ujson";// 上传照片

    public static final String SECURITY_URL = MainConstants.getMainUrl() + "/weixin/person/resume/securitySetup.uhtml";
    /**
     * Ends with '?' so that query parameters can follow directly.
     */
    public static final String SERVER_RESUME_PREVIEW_URL = Constants.MainConstants.getMainUrl() + "/weixin/person/resume/resumePreview2.jsp?";//转接到预览网址

    /**
     * 普工定位相关参数定义
     */
    public static final String LOC_SP = "loc_sp";
    public static final String LOC_DISTANCE = "loc_distance";//距离参数
    public static final String LOC_INTERVAL = "loc_Interval";


}
