package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean.
 */
public class Base64JsonDataPerson {

    private int s;
    private String url;

    public int getS() {
        return s;
    }

    public String getUrl() {
        return url;
    }
}
