/*
 * Holds the fields of one pushed position message: the company, department and position it
 * concerns, salary figures and descriptive text, requirement text, a push type, a version and a
 * uri. It is a plain mutable holder with a getter and setter per field and no logic. Each value
 * stays at its default, 0 for int and null for String, until its setter runs. Nothing here
 * validates or links the fields, so any checks fall to the code that reads them.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class IMPosPushDatas {

    private int comId;            //企业 id
    private String comName;       //企业 name
    private String pushDesc;
    private String deptName;     //公司部门名
    private String posName;      //岗位名称
    private String salaryDesc;   //薪水描述
    /**
     * salary and salaryMax are independent ints. No code here checks that salary is at most
     * salaryMax, and an unset value reads as 0.
     */
    private int salaryMax;       //薪水高
    private int pushType;        // push 类型
    /**
     * An int version with no range check; an unset value and an actual 0 both read as 0, and this
     * class cannot tell them apart.
     */
    private int ver;
    private int deptId;
    private String contactPer;
    private int salary;
    /**
     * Kept as a raw String; it is not parsed or checked as a URI here.
     */
    private String uri;
    public String getPushDesc() {
        return pushDesc;
    }
    public void setPushDesc(String pushDesc) {
        this.pushDesc = pushDesc;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getSalaryDesc() {
        return salaryDesc;
    }

    public void setSalaryDesc(String salaryDesc) {
        this.salaryDesc = salaryDesc;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getContactPer() {
        return contactPer;
    }

    public void setContactPer(String contactPer) {
        this.contactPer = contactPer;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getSalaryMax() {
        return salaryMax;
    }

    public void setSalaryMax(int salaryMax) {
        this.salaryMax = salaryMax;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    /**
     * These fields are declared after the first block of accessors. In Java a field's position in
     * the class does not affect its use, and these start at 0 or null like the rest.
     */
    private int posId;
    private String reqWorkYearDesc;
    private String jobLocationDesc;
    private String reqDegreeDesc;
    private String positionDesc;


    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getReqWorkYearDesc() {
        return reqWorkYearDesc;
    }

    public void setReqWorkYearDesc(String reqWorkYearDesc) {
        this.reqWorkYearDesc = reqWorkYearDesc;
    }

    public String getJobLocationDesc() {
        return jobLocationDesc;
    }

    public void setJobLocationDesc(String jobLocationDesc) {
        this.jobLocationDesc = jobLocationDesc;
    }

    public String getReqDegreeDesc() {
        return reqDegreeDesc;
    }

    public void setReqDegreeDesc(String reqDegreeDesc) {
        this.reqDegreeDesc = reqDegreeDesc;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }




    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }
}
