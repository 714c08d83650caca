package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to the resume edit and delete endpoints (`/person/resume/edit.ujson`,
 * `/person/resume/delmod.ujson`): {success, msg}, parsed by Gson.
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
