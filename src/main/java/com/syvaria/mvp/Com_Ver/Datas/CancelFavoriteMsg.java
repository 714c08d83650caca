/*
 * A message object whose constructor records the given tag in a public field that callers read
 * directly.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class CancelFavoriteMsg {
    public String tag;
    public String jobId;
    public int departmentid;

    public CancelFavoriteMsg(String tag) {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
    }
}
