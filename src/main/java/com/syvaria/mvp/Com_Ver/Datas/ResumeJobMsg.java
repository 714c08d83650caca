/*
 * Plain carrier of a name, job id, position, job name and title in public mutable fields; each
 * constructor fills a different subset.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeJobMsg
{
    public String name;
    public String jobid;
    public int myPosition;
    public String jobname;
    public String titleName;

    public ResumeJobMsg(String name, String jobid, int myPosition, String jobname, String titleName)
    {
        this.name = name;
        this.jobid = jobid;
        this.myPosition = myPosition;
        this.jobname = jobname;
        this.titleName = titleName;
    }

    /**
     * Only name is set: jobid, jobname and titleName stay null and myPosition stays 0.
     */
    public ResumeJobMsg(String name)
    {
        this.name = name;
    }

    /**
     * jobid and titleName stay null in this form.
     */
    public ResumeJobMsg(String name, int myPosition, String jobname)
    {
        this.name = name;
        this.myPosition = myPosition;
        this.jobname = jobname;
    }
}
