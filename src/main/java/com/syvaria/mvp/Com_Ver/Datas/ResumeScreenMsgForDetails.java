/*
 * Carrier with the same tag, job, department and action fields as ResumeScreenMsg but no file
 * type, all public and mutable. Its four constructors fill different subsets, and unset fields
 * keep null or 0.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeScreenMsgForDetails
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
    public ResumeScreenMsgForDetails(String tag, String jobId, int departmentid, String jobName, String departmentName)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
    }
    /**
     * Only tag, jobId and departmentid receive arguments; the other fields keep their defaults.
     */
    public ResumeScreenMsgForDetails(String tag, String jobId, int departmentid)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;

    }

    public ResumeScreenMsgForDetails(String tag, String jobId, int departmentid, String jobName, String departmentName, String action)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
        this.action = action;
    }

    /**
     * Only tag and jobId are set; departmentid reads 0, which cannot be told apart from a
     * department id of 0 passed explicitly.
     */
    public ResumeScreenMsgForDetails(String tag, String jobId)
    {
        this.tag = tag;
        this.jobId= jobId;
    }
}
