/*
 * Carrier of a tag, job id and department id in public mutable fields, all three set by its single
 * constructor.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class ResumeScreenMsgForNoPass
{
    public String tag;
    public String jobId;
    public int departmentid;
 
    
    public ResumeScreenMsgForNoPass(String tag, String jobId, int departmentid ) {
        this.tag = tag;
        this.jobId = jobId;
        this.departmentid = departmentid;


    }

}
