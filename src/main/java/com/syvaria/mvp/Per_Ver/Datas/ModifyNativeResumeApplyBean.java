/*
 * Collects one set of resume preference values, all as strings: five job-function slots, three
 * job-seeking slots, five location slots, and single salary, negotiability, check-in date,
 * other-requirement and accommodation values. Every field starts as an empty string except
 * accommodationReq, which starts as "0", so a fresh instance returns no null from any getter until
 * a setter is given null. Setters store the given string unchecked, and toString prints all
 * eighteen fields in declaration order. Unlike LoginPersonDatas, this class does not implement
 * Serializable.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class ModifyNativeResumeApplyBean {

    /**
     * The numbered slots are independent fields with no ordering or uniqueness rule, so slot 3 can
     * be filled while slot 1 stays empty, and the same value can appear twice.
     */
    private String jobFunction1 = "";//期望从事职能
    private String jobFunction2 = "";
    private String jobFunction3 = "";
    private String jobFunction4 = "";
    private String jobFunction5 = "";
    private String jobSeeking1 = "";//求职类型
    private String jobSeeking2 = "";
    private String jobSeeking3 = "";
    private String jobLocPC1 = "";//工作地点
    private String jobLocPC2 = "";
    private String jobLocPC3 = "";
    private String jobLocPC4 = "";
    private String jobLocPC5 = "";
    /**
     * Kept as text with no numeric check, so a value such as "abc" is stored and printed as is.
     */
    private String salary = "";// 期望薪资
    private String salaryNegotiable = "";//是否可议价
    /**
     * The check-in date is free text; no date parsing or format rule is applied.
     */
    private String checkinDate = "";//到岗时间
    private String otherRequirement = "";//其他要求
    /**
     * Resetting an instance field by field must restore "0" here, not an empty string, to match a
     * freshly built one.
     */
    private String accommodationReq = "0";//是否需要宿舍

    public String getJobFunction1() {
        return jobFunction1;
    }

    public void setJobFunction1(String jobFunction1) {
        this.jobFunction1 = jobFunction1;
    }

    public String getJobFunction2() {
        return jobFunction2;
    }

    public void setJobFunction2(String jobFunction2) {
        this.jobFunction2 = jobFunction2;
    }

    public String getJobFunction3() {
        return jobFunction3;
    }

    public void setJobFunction3(String jobFunction3) {
        this.jobFunction3 = jobFunction3;
    }

    public String getJobFunction4() {
        return jobFunction4;
    }

    public void setJobFunction4(String jobFunction4) {
        this.jobFunction4 = jobFunction4;
    }

    public String getJobFunction5() {
        return jobFunction5;
    }

    public void setJobFunction5(String jobFunction5) {
        this.jobFunction5 = jobFunction5;
    }

    public String getJobSeeking1() {
        return jobSeeking1;
    }

    public void setJobSeeking1(String jobSeeking1) {
        this.jobSeeking1 = jobSeeking1;
    }

    public String getJobSeeking2() {
        return jobSeeking2;
    }

    public void setJobSeeking2(String jobSeeking2) {
        this.jobSeeking2 = jobSeeking2;
    }

    public String getJobSeeking3() {
        return jobSeeking3;
    }

    public void setJobSeeking3(String jobSeeking3) {
        this.jobSeeking3 = jobSeeking3;
    }

    public String getJobLocPC1() {
        return jobLocPC1;
    }

    public void setJobLocPC1(String jobLocPC1) {
        this.jobLocPC1 = jobLocPC1;
    }

    public String getJobLocPC2() {
        return jobLocPC2;
    }

    public void setJobLocPC2(String jobLocPC2) {
        this.jobLocPC2 = jobLocPC2;
    }

    public String getJobLocPC3() {
        return jobLocPC3;
    }

    public void setJobLocPC3(String jobLocPC3) {
        this.jobLocPC3 = jobLocPC3;
    }

    public String getJobLocPC4() {
        return jobLocPC4;
    }

    public void setJobLocPC4(String jobLocPC4) {
        this.jobLocPC4 = jobLocPC4;
    }

    public String getJobLocPC5() {
        return jobLocPC5;
    }

    public void setJobLocPC5(String jobLocPC5) {
        this.jobLocPC5 = jobLocPC5;
    }

    public String getSalary() {
        return salary;
    }

    /**
     * Accepts null like every setter here; once null, the getter returns null and toString prints
     * the word null between the quotes, so setSalary(null) yields salary='null'.
     */
    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryNegotiable() {
        return salaryNegotiable;
    }

    public void setSalaryNegotiable(String salaryNegotiable) {
        this.salaryNegotiable = salaryNegotiable;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    public String getAccommodationReq() {
        return accommodationReq;
    }

    public void setAccommodationReq(String accommodationReq) {
        this.accommodationReq = accommodationReq;
    }

    /**
     * Values are wrapped in single quotes and inserted as is, with no escaping; for a fresh
     * instance the result reads ModifyNativeResumeApplyBean{jobFunction1='', ...
     * accommodationReq='0'}.
     */
    @Override
    public String toString() {
        return "ModifyNativeResumeApplyBean{" +
                "jobFunction1='" + jobFunction1 + '\'' +
                ", jobFunction2='" + jobFunction2 + '\'' +
                ", jobFunction3='" + jobFunction3 + '\'' +
                ", jobFunction4='" + jobFunction4 + '\'' +
                ", jobFunction5='" + jobFunction5 + '\'' +
                ", jobSeeking1='" + jobSeeking1 + '\'' +
                ", jobSeeking2='" + jobSeeking2 + '\'' +
                ", jobSeeking3='" + jobSeeking3 + '\'' +
                ", jobLocPC1='" + jobLocPC1 + '\'' +
                ", jobLocPC2='" + jobLocPC2 + '\'' +
                ", jobLocPC3='" + jobLocPC3 + '\'' +
                ", jobLocPC4='" + jobLocPC4 + '\'' +
                ", jobLocPC5='" + jobLocPC5 + '\'' +
                ", salary='" + salary + '\'' +
                ", salaryNegotiable='" + salaryNegotiable + '\'' +
                ", checkinDate='" + checkinDate + '\'' +
                ", otherRequirement='" + otherRequirement + '\'' +
                ", accommodationReq='" + accommodationReq + '\'' +
                '}';
    }
}
