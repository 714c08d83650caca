package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean.
 */
public class NativeResumeModifySuccessData {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
