/*
 * Collects shared constants: string keys under which values are stored or passed between screens,
 * and int codes that tell pages and actions apart. The class is final and holds only static
 * fields, so callers read them directly and nothing here changes at run time.
 */
package com.syvaria.mvp;

public final class Contants {

    /**
     * 存储界面标签
     */
    public static final String ISLOGIN = "tag_islogin";
    public static final String TAG_COMMYINFO = "tag_commyinfo";
    public static final String TAG_MESSAGEID = "tag_messageid";
    public static final String TAG_MSGID = "tag_msgid";
    public static final String TAG_MSGTITLE = "tag_msgtitle";
    public static final String TAG_PEOPLE = "tag_people";
    public static final String TAG_MESSAGEUSERID = "tag_messageuserid";
    public static final String TAG_MODIFY = "tag_modify";
    public static final String TAG_ISSYSTEM = "tag_issystem";
    public static final String TAG_JOBDETAILS = "tag_jobdetails";//职位基本信息
    public static final String TAG_JOBREFLESH = "tag_jobreflesh";
    /**
     * MainActivityV2 reads this key as an int with default -1 on exit, and keeps the stored login
     * user only when the value is 0.
     */
    public static final String AUTOLOGIN = "COM_AUTOLOGIN"; //自动登录
    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String TAG_USERNAME = "tag_username";
    /**
     * 部门信息
     */
    public static final String DEPARTMENTPOSITION = "department_position";
    public static final String REFRESHDEPARTMENTPOSITION = "refreshdepartment_position";//刷新部门标识


    /**
     * The int codes run 0x1 to 0x9, that is 1 to 9, then resume at 16 and end at 23; every value
     * is distinct and none takes 10 to 15.
     */
    public static final int LOGIN = 0x1;

    public static final int SWITCH_COMPANY = 0x2;

    public static final int COM_MYINFO = 0x3;

    public static final int COM_MODIFY = 0x4;

    public static final int MESSAGE = 0x5;

    public static final int COMINFO = 0x6;

    public static final int MOBILEPAGE = 0x7;

    public static final int MESSAGEDET = 0x8;

    public static final int MESSAGEDET_RESPONSE = 0x9;//职位消息回复

    public static final int MORE_SETTING = 16;

    public static final int DEPARTMENT = 17;

    public static final int JOBDETAILS = 18;

    public static final int JOBREFLESH = 19;

    public static final int REFRESHDEPARTMENT = 20;

    public static final int ABOUTMY = 21;

    public static final int FEEDBACK = 22;

    public static final int SETURL = 23;

}
