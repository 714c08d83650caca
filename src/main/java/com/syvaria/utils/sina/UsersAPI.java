package com.syvaria.utils.sina;

import android.content.Context;
import android.os.AsyncTask;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.syvaria.until.WechatApi;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 微博用户信息接口 users/show：用授权得到的 token 读取用户资料，结果（json）回调给 RequestListener
 */
public class UsersAPI {

    private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";

    private final Oauth2AccessToken mAccessToken;

    public UsersAPI(Oauth2AccessToken accessToken, Context context) {
        this.mAccessToken = accessToken;
    }

    /**
     * 根据用户 ID 获取用户信息；失败时回调 onWeiboException
     */
    public void show(final long uid, final RequestListener listener) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    String url = SHOW_URL + "?access_token=" + URLEncoder.encode(mAccessToken.getToken(), "UTF-8") + "&uid=" + uid;
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        return new WeiboException("users/show: HTTP " + code);
                    }
                    InputStream input = connection.getInputStream();
                    return WechatApi.dealResponseResult(input);
                } catch (Exception e) {
                    return new WeiboException(e.getMessage());
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (listener == null) {
                    return;
                }
                if (result instanceof String) {
                    listener.onComplete((String) result);
                } else if (result instanceof WeiboException) {
                    listener.onWeiboException((WeiboException) result);
                } else {
                    listener.onWeiboException(new WeiboException("users/show: empty reply"));
                }
            }
        }.execute();
    }
}
