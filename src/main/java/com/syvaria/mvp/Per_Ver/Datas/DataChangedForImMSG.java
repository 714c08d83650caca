/*
 * Message object carrying one tag string, given at construction and publicly mutable.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class DataChangedForImMSG {
    public String mTag;

    public DataChangedForImMSG(String tag) {
        mTag = tag;
    }
}
