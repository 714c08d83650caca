/*
 * Plain carrier of a name, department id, position and department name in public mutable fields;
 * its three constructors fill different subsets and leave the rest at their defaults.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeDepartmentMsg
{
    public String name;
    public int departmentId;
    public int myPosition;
    public String departmentName;

    public ResumeDepartmentMsg(String name, int departmentId, int myPosition, String departmentName)
    {
        this.name = name;
        this.departmentId = departmentId;
        this.myPosition = myPosition;
        this.departmentName = departmentName;
    }

    /**
     * Only name is set: departmentId and myPosition read 0 and departmentName reads null.
     */
    public ResumeDepartmentMsg(String name)
    {
        this.name = name;
    }

    /**
     * Leaves departmentId at 0.
     */
    public ResumeDepartmentMsg(String name, int myPosition, String departmentName)
    {
        this.name = name;
        this.myPosition = myPosition;
        this.departmentName = departmentName;
    }
}
