package com.syvaria.mvp.Per_Ver.Datas;

/**
 * One area of the area dictionary. Every level of AreaPersonDatas extends it, so the area pickers
 * keep provinces, cities and districts in one map and read them back as AreaCityDatas. pn is the
 * parent name, gp the grandparent id.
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
