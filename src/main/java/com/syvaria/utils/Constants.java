/*
 * Application-wide string and number constants. They cover a cache folder name, language labels,
 * third-party login keys and permission scopes, extra keys for chat screens, push channel ids, key
 * names for stored JSON strings and display labels.
 */
package com.syvaria.utils;

public class Constants {

    /**
     * Relative folder ending in a slash, so a file name can be appended directly.
     */
    public static final String SDCARD_CACHE = "com.syvaria/files/";
    public static final String LANGUAGE_CN = "Chinese";
    public static final String LANGUAGE_EN = "English";
    //官网
    public static final String REDIRECT_URL = "http://www.recruit.example";
    //QQ登录
    public static final String QQ_KEY = "YOUR_QQ_APP_ID";
    /**
     * The pieces join into one comma-separated list with no trailing comma, since only the last
     * piece lacks one.
     */
    public static final String QQ_SCOPE = "get_user_info,"
            + "get_simple_userinfo,"
            + "get_user_profile,"
            + "get_app_friends,"
            + "add_share,"
            + "add_topic,"
            + "list_album,"
            + "upload_pic,"
            + "add_album,"
            + "set_user_face,"
            + "get_vip_info,"
            + "get_vip_rich_info,"
            + "get_intimate_friends_weibo,"
            + "match_nick_tips_weibo";

    /**
     * Not final; the default "./" points at the current working directory and can be replaced at
     * runtime.
     */
    public static String SELF_PATH ="./";

    /**
     * Same comma-separated form as the scope list above, built from four literals.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    //新浪微博Key
    public static final String CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";

    public static final String CHAT_INFO = "chatInfo";
    public static final String CHAT_INFO_FROM = "cahtInfoFrom";
    public static final String CHAT_IMAGEURL = "chat_imageurl";//聊天图片、简历图片url
    public static final String CHAT_COMPANY = "Chat_Company";//跳转到公司详情页，带上企业名称
    public static final String CHAT_REPORTCOMPANYID = "Chat_ReportCompanyId";//跳转到投诉弹框
    public static final String CHAT_PERSON = "Chat_Person";//跳转到个人
    public static final String CHAT_REPORTUSERID = "Chat_ReportUserId";//跳转到投诉弹框

    //推送厂商
    public static final long HW_PUSH_BUZID = 8766l;
    public static final long MZ_PUSH_BUZID = 8769l;
    public static final long OPPO_PUSH_BUZID = 8771l;
    public static final long XM_PUSH_BUZID = 8763l;

    //IM应用ID
    public static final long IM_APPID_Debug = 0L;
    public static final long IM_APPID_Release = 0L;


    /**
     * Key names for stored JSON strings, each ending in "_json_str".
     */
    public static final String AREAJSONSTR = "area_json_str";
    public static final String JOBFUNCTIONJSONSTR = "jobfunction_json_str";
    public static final String RESUMENATIVEJSONSTR = "resume_native_json_str";
    public static final String CALLINGJSONSTR = "calling_json_str";

    /**
     * Labels wrapped in full-width parentheses, ready to append to displayed text.
     */
    public static final String JOB = "（职位）";
    public static final String ALLCONTENT = "（全文）";
    public static final String COMPANY = "（企业）";
    /**
     * Starts with a slash so it can be appended to a base directory path.
     */
    public static final String POSTVER_DIR ="/postver" ;

}
