/*
 * Holds one work-history entry as strings: an id, position, company, two industry values, a job
 * function id with its name and parent name, begin and end dates, a leaving reason and a work
 * description. Every field starts as an empty string and each setter stores its argument
 * unchecked, null included. toString lists all twelve fields in declaration order inside bare
 * braces, with no class-name prefix.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class ModifyWorkBean {

    /**
     * Defaults to an empty string, not null, so getId on a fresh instance returns a non-null
     * value.
     */
    private String id = "";
    private String position = "";//职位名
    private String leftReason = ""; //离职原因
    private String jobFunctionID = "";//职能id
    private String parentJobFunName = "";//父级职能名
    private String comName = "";//公司名称
    /**
     * callingDesc and calling are set separately and nothing keeps them in step; the same holds
     * for jobFunctionID against jobFunName and parentJobFunName.
     */
    private String callingDesc = "";//所属行业
    private String calling = "";//所属行业
    /**
     * Dates are plain strings, and no check keeps beginDate before endDate.
     */
    private String endDate = "";//结束时间
    private String beginDate = "";//开始时间
    private String jobFunName = "";//职能名称
    private String workDesc = "";//工作内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLeftReason() {
        return leftReason;
    }

    public void setLeftReason(String leftReason) {
        this.leftReason = leftReason;
    }

    public String getJobFunctionID() {
        return jobFunctionID;
    }

    public void setJobFunctionID(String jobFunctionID) {
        this.jobFunctionID = jobFunctionID;
    }

    public String getParentJobFunName() {
        return parentJobFunName;
    }

    public void setParentJobFunName(String parentJobFunName) {
        this.parentJobFunName = parentJobFunName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getCallingDesc() {
        return callingDesc;
    }

    public void setCallingDesc(String callingDesc) {
        this.callingDesc = callingDesc;
    }

    public String getCalling() {
        return calling;
    }

    public void setCalling(String calling) {
        this.calling = calling;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getJobFunName() {
        return jobFunName;
    }

    public void setJobFunName(String jobFunName) {
        this.jobFunName = jobFunName;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }


    /**
     * For a fresh instance this yields {id='', position='', ... workDesc=''}; values are inserted
     * without escaping, so a quote inside one is printed as is.
     */
    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", position='" + position + '\'' +
                ", leftReason='" + leftReason + '\'' +
                ", jobFunctionID='" + jobFunctionID + '\'' +
                ", parentJobFunName='" + parentJobFunName + '\'' +
                ", comName='" + comName + '\'' +
                ", callingDesc='" + callingDesc + '\'' +
                ", calling='" + calling + '\'' +
                ", endDate='" + endDate + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", jobFunName='" + jobFunName + '\'' +
                ", workDesc='" + workDesc + '\'' +
                '}';
    }
}
