package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Weibo user info (the users/show reply), parsed by Gson.
 */
public class WeiBoAccountDatas {

    private String name;
    private String profile_image_url;

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
