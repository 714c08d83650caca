package com.syvaria.mvp.Com_Ver.Datas;

/**
 * One day of the week calendar (WeekCalendarView) on the interview schedule screen.
 */
public class DateBean {

    private int day;
    private int month;
    private int year;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
