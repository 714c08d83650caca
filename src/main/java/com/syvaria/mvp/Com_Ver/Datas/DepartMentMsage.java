/*
 * Carries department-related values as public, mutable fields, filled by one of three constructors
 * that each set a different subset and leave the rest at null or 0.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class DepartMentMsage {
    public String name;
    public int departmentId;
    public  int myPosition;
    public  String departmentName;
    /**
     * No constructor sets workLocation, joblocationId or joblocation, so they stay null until
     * assigned directly.
     */
    public String workLocation;
    public String joblocationId;
    public String joblocation;

    public DepartMentMsage(String name, int departmentId, int myPosition, String departmentName) {
        this.name = name;
        this.departmentId = departmentId;
        this.myPosition = myPosition;
        this.departmentName = departmentName;
    }

    /**
     * Sets only name, so departmentId and myPosition read 0 and departmentName reads null.
     */
    public DepartMentMsage(String name) {
        this.name = name;
    }

    public DepartMentMsage(String name, int myPosition, String departmentName) {
        this.name = name;
        this.myPosition = myPosition;
        this.departmentName = departmentName;
    }
}
