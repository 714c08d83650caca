/*
 * Plain carrier that bundles a tag with job and department values, a file type and an action, all
 * as public mutable fields. The four constructors fill different subsets, and any field a
 * constructor does not set keeps its default: null for strings, 0 for ints.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeScreenMsg
{
    public String tag;
    public String jobId;
    public int departmentid;
    public String jobName;
    public String departmentName;
    public int mFileType;
    public String action;

    /**
     * Sets everything except action, which stays null; the fileType parameter is stored in
     * mFileType.
     */
    public ResumeScreenMsg(String tag, String jobId, int departmentid, String jobName, String departmentName, int fileType)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
        this.mFileType = fileType;
    }
    /**
     * Only tag, jobId and departmentid receive arguments; mFileType stays 0.
     */
    public ResumeScreenMsg(String tag, String jobId, int departmentid)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;

    }
    /**
     * Only tag and mFileType are set; jobId and both names stay null and departmentid stays 0.
     */
    public ResumeScreenMsg(String tag, int fileType)
    {
        this.tag = tag;

        this.mFileType = fileType;
    }

    /**
     * Full form with action; mFileType stays 0 here, so that field alone cannot tell this form
     * apart from an explicit file type of 0.
     */
    public ResumeScreenMsg(String tag, String jobId, int departmentid, String jobName, String departmentName, String action)
    {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;
        this.jobName = jobName;
        this.departmentName = departmentName;
        this.action = action;
    }

}
