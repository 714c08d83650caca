package com.syvaria.mvp.Com_Ver.Datas;

/**
 * WeChat user info (the JSON kept after a WeChat sign-in), parsed by Gson.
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
