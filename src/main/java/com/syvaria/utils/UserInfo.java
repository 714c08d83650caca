package com.syvaria.utils;

import android.content.Context;

import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;

/**
 * 求职者登录信息的本地保存（SharedPreferencesUtils 中的 person_user_info）
 */
public class UserInfo {

    private static final String KEY_PERSON_USER = "person_user_info";

    public static void savePersonUserInfo(Context context, LoginPersonDatas.BodyBean bodyBean) {
        SharedPreferencesUtils.setObjectToShare(context, bodyBean, KEY_PERSON_USER);
    }

    /**
     * 未登录（或已清除）时返回 null
     */
    public static LoginPersonDatas.BodyBean getPersonUserInfo(Context context) {
        return (LoginPersonDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, KEY_PERSON_USER);
    }

    public static void removeUserInfo(Context context) {
        SharedPreferencesUtils.remove(context, KEY_PERSON_USER);
    }
}
