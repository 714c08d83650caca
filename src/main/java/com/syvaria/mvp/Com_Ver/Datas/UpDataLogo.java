package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean.
 */
public class UpDataLogo {

    private String msg;
    private int state;
    private String url;

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
