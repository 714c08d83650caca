package com.syvaria.mvp.Per_Ver.Datas;

/**
 * One attachment sent in the `certificate` field of `/person/resume/edit.ujson`. Fields start as
 * "".
 */
public class ModifyAttachmentBean {

    private String cerFile = "";
    private String cerName = "";
    private String cerUrl = "";
    private String id = "";

    public void setCerFile(String cerFile) {
        this.cerFile = cerFile;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public void setCerUrl(String cerUrl) {
        this.cerUrl = cerUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
