package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean.
 */
public class BaseCommonWordsDatas {

    private String content;
    private int displayOrder;
    private int referenceId;

    public String getContent() {
        return content;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getReferenceId() {
        return referenceId;
    }
}
