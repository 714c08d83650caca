package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;

/**
 * One common phrase of the chat screen (the items of CommonWordsData and CompanyCommonWordsDatas).
 */
public class BaseCommonWordsDatas implements Serializable {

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
