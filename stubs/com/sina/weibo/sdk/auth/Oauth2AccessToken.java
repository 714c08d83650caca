/* Stand-in for the Weibo SDK (not available here): a Weibo access token; its session is valid while it
   has a token that has not expired. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token;
    private String uid;
    private long expiresTime;

    /** expiresIn: seconds from now, as text. */
    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        try {
            expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expiresTime = 0;
        }
    }

    /** The token in an authorization answer (keys access_token, expires_in, uid). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return new Oauth2AccessToken(null, null);
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken(values.getString("access_token"),
                values.getString("expires_in"));
        accessToken.uid = values.getString("uid");
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /** The time it expires, in milliseconds since 1970 (0: unknown). */
    public long getExpiresTime() {
        return expiresTime;
    }
}
