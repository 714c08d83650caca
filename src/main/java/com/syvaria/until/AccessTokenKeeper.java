package com.syvaria.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博授权 token 与昵称的本地保存（SharedPreferences 文件 weibo_token）
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "weibo_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";
    private static final String KEY_NICK_NAME = "nick_name";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void keepAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        getSp(context).edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .apply();
    }

    /**
     * 读取保存的 token；没有保存时 token 为空、isSessionValid() 为 false
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences sp = getSp(context);
        long expiresTime = sp.getLong(KEY_EXPIRES_TIME, 0);
        long expiresIn = Math.max(0, (expiresTime - System.currentTimeMillis()) / 1000);
        Bundle values = new Bundle();
        values.putString("uid", sp.getString(KEY_UID, ""));
        values.putString("access_token", sp.getString(KEY_ACCESS_TOKEN, ""));
        values.putString("expires_in", String.valueOf(expiresIn));
        return Oauth2AccessToken.parseAccessToken(values);
    }

    public static void keepNickName(Context context, String nickName) {
        if (context == null) {
            return;
        }
        getSp(context).edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    public static String readNickName(Context context) {
        return getSp(context).getString(KEY_NICK_NAME, "");
    }

    /**
     * 清除 token 与昵称
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        getSp(context).edit().clear().apply();
    }
}
