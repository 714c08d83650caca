package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean.
 */
public class DateBean {

    private String day;
    private String month;
    private String year;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
