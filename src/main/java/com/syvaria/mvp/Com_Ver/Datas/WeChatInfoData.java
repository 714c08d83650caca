package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean.
 */
public class WeChatInfoData {

    private String headimgurl;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }
}
