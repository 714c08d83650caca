package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean.
 */
public class AreaCityDatas {

    private String cn;
    private String en;
    private String gp;
    private String id;
    private String parent;
    private String pn;

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public String getGp() {
        return gp;
    }

    public String getId() {
        return id;
    }

    public String getParent() {
        return parent;
    }

    public String getPn() {
        return pn;
    }
}
