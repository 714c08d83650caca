package com.syvaria.mvp.Per_Ver.Datas;

/**
 * One language entry sent in the `language` field of `/person/resume/edit.ujson`. Fields start as
 * "".
 */
public class ModifyLanguageBean {

    private String desc = "";
    private String languageId = "";
    private String languageType = "";
    private String level = "";
    private String name = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
