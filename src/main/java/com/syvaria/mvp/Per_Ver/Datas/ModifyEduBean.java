package com.syvaria.mvp.Per_Ver.Datas;

/**
 * One education entry sent in the `education` field of `/person/resume/edit.ujson`. Fields start
 * as "".
 */
public class ModifyEduBean {

    private String beginDate = "";
    private String degreeID = "";
    private String endDate = "";
    private String id = "";
    private String school = "";
    private String speciality = "";

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDegreeID(String degreeID) {
        this.degreeID = degreeID;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
