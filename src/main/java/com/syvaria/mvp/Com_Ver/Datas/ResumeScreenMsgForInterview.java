/*
 * Carrier with public mutable tag, job, department and action fields, filled in different subsets
 * by three constructors; whatever a constructor does not set stays null or 0.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeScreenMsgForInterview
{
    public String tag;
    public String jobId;
    public int departmentid;
    public String jobName;
    public String departmentName;
    public String action;

    /**
     * Sets everything except action, which stays null.
     */
    public ResumeScreenMsgForInterview(String tag, String jobId, int departmentid, String jobName, String departmentName)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
    }
    /**
     * Only tag, jobId and departmentid receive arguments; the names and action keep their
     * defaults.
     */
    public ResumeScreenMsgForInterview(String tag, String jobId, int departmentid)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;

    }

    /**
     * Full form that sets all six fields.
     */
    public ResumeScreenMsgForInterview(String tag, String jobId, int departmentid, String jobName, String departmentName, String action)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
        this.action = action;
    }


}
