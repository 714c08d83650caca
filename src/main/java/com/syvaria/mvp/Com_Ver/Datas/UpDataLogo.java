package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to the logo and licence uploads (`upload_app_logo.ujson`, `upload_app_cert.ujson`): state
 * 0 is success, -2 an invalid session. Parsed by Gson.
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
