/*
 * Holds one response-shaped object graph: a head with an int code and a text message, and a body
 * carrying a position record, a list of contact entries and a free-form string. Every type is a
 * mutable JavaBean with a default no-argument constructor, private fields and plain get/set pairs.
 * Setters can be called in any order, and getters read the values back. No accessor validates,
 * copies or derives anything; each returns exactly the reference or primitive last stored. All
 * nested types are static and Serializable, so the whole graph can go through Java serialization
 * as long as the stored List is itself serializable.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and bytes written under the old shape then fail to deserialize
 * with InvalidClassException. The same holds for each nested class.
 */
public class JobReleaseDatas implements Serializable {

    /**
     * Null until setBody is called, and getBody then returns null, so callers must check it before
     * reaching into posInfo or the contact list.
     */
    private BodyBean body;
    /**
     * Null until setHead is called. Nothing here ties head and body together, so a body can be
     * stored whatever code the head carries.
     */
    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * Replaces only the reference held here; the previous BodyBean is left untouched, so any other
     * holder of it keeps its values.
     */
    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested, so instances hold no hidden reference to an enclosing JobReleaseDatas and can
     * be built alone with new JobReleaseDatas.BodyBean(). If one instance is shared by several
     * outer objects, a setter call made through one owner is visible through all of them.
     */
    public static class BodyBean implements Serializable {

        private PosInfoBean posInfo;
        /**
         * Kept as one opaque string; nothing here parses or splits it, so any structure inside it
         * is for the caller to interpret.
         */
        private String otherParams;

        /**
         * Holds the list exactly as passed in, with no copy and null allowed, so a missing list
         * and an empty list are two distinct states that readers must both handle.
         */
        private List<ComPosContactsBean> comPosContacts;

        public PosInfoBean getPosInfo() {
            return posInfo;
        }

        public void setPosInfo(PosInfoBean posInfo) {
            this.posInfo = posInfo;
        }

        public String getOtherParams() {
            return otherParams;
        }

        public void setOtherParams(String otherParams) {
            this.otherParams = otherParams;
        }

        /**
         * Returns the live stored list, so adding or removing elements through the result changes
         * this bean's contents too.
         */
        public List<ComPosContactsBean> getComPosContacts() {
            return comPosContacts;
        }

        /**
         * For Java serialization to succeed, the List passed here and its elements must be
         * serializable. A list whose class does not implement Serializable makes writeObject throw
         * NotSerializableException.
         */
        public void setComPosContacts(List<ComPosContactsBean> comPosContacts) {
            this.comPosContacts = comPosContacts;
        }

        /**
         * Flat record in which several strings sit beside primitive fields with related names,
         * such as reqDegreeId with reqDegreeDesc or salary with salaryDesc. No setter updates one
         * from the other, so both must be set by the caller to stay consistent.
         */
        public static class PosInfoBean implements Serializable {

            private String desc;
            /**
             * Several names come as a text field plus a separate _id string, for example
             * reqLocation_P with reqLocation_P_id and reqLocation_C with reqLocation_C_id. They
             * are independent fields, so changing one leaves its partner as it was.
             */
            private String reqLocation_P;
            private String reqLocation_C;
            private String examAddress_P;
            private String examAddress_C;
            private String workLocationPC;

            private String callingDesc;
            private String jobFunctionDesc;
            private String deptName;
            private String jobLocationId;
            private String salaryDesc;
            private String comPosContact;
            private String workYearDesc;
            private String examNotice;
            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0. The same holds for every int and double field in this class.
             */
            private int comPosComUserId;
            private String contactPerson;
            /**
             * salary and salaryMax are separate doubles with no check between them, so a pair such
             * as 5000.0 and 3000.0 is stored exactly as given.
             */
            private double salary;
            private String posDescription;
            private String contactTel;
            private double salaryMax;
            private String workLocation;
            private String examAddress;
            private int posId;
            private String reqLocation_P_id;
            private String jobFunction;
            private String sexDesc;
            private int reqWorkYear;
            private String email;
            private String ageDesc;
            /**
             * Coordinates are stored as text, so numeric use needs parsing by the caller.
             * Double.parseDouble throws NumberFormatException for non-numeric text and
             * NullPointerException when the field was never set.
             */
            private String longitude;
            private int reqDegreeId;
            private String examAddress_P_id;
            private String posName;
            private int reqSex;
            /**
             * reqAge2 and reqAge1 are filled by two unrelated setters, so any ordering between
             * them is left to whoever writes and reads the bean; unset, both read 0.
             */
            private int reqAge2;
            private int reqAge1;
            private String benefitTags;
            private int deptId;
            private String contactTel_E;
            private String mobile;
            private String examAddress_C_id;
            private String jobLocation;
            private String promotionPath;
            private String calling;
            private String reqDegreeDesc;
            private int jobnature;
            /**
             * Unlike the int fields around it, candidatesNum is a String, so a value such as "3"
             * must be parsed before arithmetic and may also hold non-numeric text or null.
             */
            private String candidatesNum;
            private int mapRefId;
            private String reqLocation_C_id;
            private String contactTel_Z;
            private String latitude;


            /**
             * Each accessor below only reads or assigns its matching field; none trims, defaults
             * or validates, so null and empty strings pass through unchanged.
             */
            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getReqLocation_P() {
                return reqLocation_P;
            }

            public void setReqLocation_P(String reqLocation_P) {
                this.reqLocation_P = reqLocation_P;
            }

            public String getReqLocation_C() {
                return reqLocation_C;
            }

            public void setReqLocation_C(String reqLocation_C) {
                this.reqLocation_C = reqLocation_C;
            }

            public String getExamAddress_P() {
                return examAddress_P;
            }

            public void setExamAddress_P(String examAddress_P) {
                this.examAddress_P = examAddress_P;
            }

            public String getExamAddress_C() {
                return examAddress_C;
            }

            public void setExamAddress_C(String examAddress_C) {
                this.examAddress_C = examAddress_C;
            }

            public String getWorkLocationPC() {
                return workLocationPC;
            }

            public void setWorkLocationPC(String workLocationPC) {
                this.workLocationPC = workLocationPC;
            }

            public String getCallingDesc() {
                return callingDesc;
            }

            public void setCallingDesc(String callingDesc) {
                this.callingDesc = callingDesc;
            }

            public String getJobFunctionDesc() {
                return jobFunctionDesc;
            }

            public void setJobFunctionDesc(String jobFunctionDesc) {
                this.jobFunctionDesc = jobFunctionDesc;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getJobLocationId() {
                return jobLocationId;
            }

            public void setJobLocationId(String jobLocationId) {
                this.jobLocationId = jobLocationId;
            }

            public String getSalaryDesc() {
                return salaryDesc;
            }

            public void setSalaryDesc(String salaryDesc) {
                this.salaryDesc = salaryDesc;
            }

            public String getExamNotice() {
                return examNotice;
            }

            public void setExamNotice(String examNotice) {
                this.examNotice = examNotice;
            }

            public String getComPosContact() {
                return comPosContact;
            }

            public void setComPosContact(String comPosContact) {
                this.comPosContact = comPosContact;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getWorkYearDesc() {
                return workYearDesc;
            }

            public void setWorkYearDesc(String workYearDesc) {
                this.workYearDesc = workYearDesc;
            }

            public int getComPosComUserId() {
                return comPosComUserId;
            }

            public void setComPosComUserId(int comPosComUserId) {
                this.comPosComUserId = comPosComUserId;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public double getSalary() {
                return salary;
            }

            public void setSalary(double salary) {
                this.salary = salary;
            }

            public String getPosDescription() {
                return posDescription;
            }

            public void setPosDescription(String posDescription) {
                this.posDescription = posDescription;
            }

            public String getContactTel() {
                return contactTel;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public double getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(double salaryMax) {
                this.salaryMax = salaryMax;
            }

            public String getWorkLocation() {
                return workLocation;
            }

            public void setWorkLocation(String workLocation) {
                this.workLocation = workLocation;
            }

            public String getExamAddress() {
                return examAddress;
            }

            public void setExamAddress(String examAddress) {
                this.examAddress = examAddress;
            }

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public String getReqLocation_P_id() {
                return reqLocation_P_id;
            }

            public void setReqLocation_P_id(String reqLocation_P_id) {
                this.reqLocation_P_id = reqLocation_P_id;
            }

            public String getJobFunction() {
                return jobFunction;
            }

            public void setJobFunction(String jobFunction) {
                this.jobFunction = jobFunction;
            }

            public String getSexDesc() {
                return sexDesc;
            }

            public void setSexDesc(String sexDesc) {
                this.sexDesc = sexDesc;
            }

            public int getReqWorkYear() {
                return reqWorkYear;
            }

            public void setReqWorkYear(int reqWorkYear) {
                this.reqWorkYear = reqWorkYear;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getAgeDesc() {
                return ageDesc;
            }

            public void setAgeDesc(String ageDesc) {
                this.ageDesc = ageDesc;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getReqDegreeId() {
                return reqDegreeId;
            }

            public void setReqDegreeId(int reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public String getExamAddress_P_id() {
                return examAddress_P_id;
            }

            public void setExamAddress_P_id(String examAddress_P_id) {
                this.examAddress_P_id = examAddress_P_id;
            }

            public String getPosName() {
                return posName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public int getReqSex() {
                return reqSex;
            }

            public void setReqSex(int reqSex) {
                this.reqSex = reqSex;
            }

            public int getReqAge2() {
                return reqAge2;
            }

            public void setReqAge2(int reqAge2) {
                this.reqAge2 = reqAge2;
            }

            public int getReqAge1() {
                return reqAge1;
            }

            public void setReqAge1(int reqAge1) {
                this.reqAge1 = reqAge1;
            }

            public String getBenefitTags() {
                return benefitTags;
            }

            public void setBenefitTags(String benefitTags) {
                this.benefitTags = benefitTags;
            }

            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public String getContactTel_E() {
                return contactTel_E;
            }

            public void setContactTel_E(String contactTel_E) {
                this.contactTel_E = contactTel_E;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getExamAddress_C_id() {
                return examAddress_C_id;
            }

            public void setExamAddress_C_id(String examAddress_C_id) {
                this.examAddress_C_id = examAddress_C_id;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public String getPromotionPath() {
                return promotionPath;
            }

            public void setPromotionPath(String promotionPath) {
                this.promotionPath = promotionPath;
            }

            public String getCalling() {
                return calling;
            }

            public void setCalling(String calling) {
                this.calling = calling;
            }

            public String getReqDegreeDesc() {
                return reqDegreeDesc;
            }

            public void setReqDegreeDesc(String reqDegreeDesc) {
                this.reqDegreeDesc = reqDegreeDesc;
            }

            /**
             * JavaBeans introspection derives property names from accessor names by lowercasing
             * the first letter, so getJobnature exposes jobnature and getReqLocation_P exposes
             * reqLocation_P. Renaming a method therefore renames the property that such tools see,
             * even if the field keeps its name.
             */
            public int getJobnature() {
                return jobnature;
            }

            public void setJobnature(int jobnature) {
                this.jobnature = jobnature;
            }

            public String getCandidatesNum() {
                return candidatesNum;
            }

            public void setCandidatesNum(String candidatesNum) {
                this.candidatesNum = candidatesNum;
            }

            public int getMapRefId() {
                return mapRefId;
            }

            public void setMapRefId(int mapRefId) {
                this.mapRefId = mapRefId;
            }

            public String getReqLocation_C_id() {
                return reqLocation_C_id;
            }

            public void setReqLocation_C_id(String reqLocation_C_id) {
                this.reqLocation_C_id = reqLocation_C_id;
            }

            public String getContactTel_Z() {
                return contactTel_Z;
            }

            public void setContactTel_Z(String contactTel_Z) {
                this.contactTel_Z = contactTel_Z;
            }

        }

        /**
         * Static nested element type for the body's contact list, pairing one string with an int
         * id. The two are set independently, and comUserId reads 0 when it was never set.
         */
        public static class ComPosContactsBean implements Serializable {

            private String comPosContact;
            private int comUserId;

            public String getComPosContact() {
                return comPosContact;
            }

            public void setComPosContact(String comPosContact) {
                this.comPosContact = comPosContact;
            }

            public int getComUserId() {
                return comUserId;
            }

            public void setComUserId(int comUserId) {
                this.comUserId = comUserId;
            }
        }


        /**
         * Shares many field names with PosInfoBean, such as deptId, contactTel_E and
         * examAddress_P_id, but it is a separate class with separate storage, so values set on one
         * never appear on the other.
         */
        public static class DeptListBean implements Serializable {

            private int deptId;
            private String deptName;
            private String contactPerson;
            private String contactTel;
            private String mobile;
            private String email;
            private String workLocation;
            private String examAddress;
            private String jobLocation;
            /**
             * Named jobLocation_PC with an underscore, while PosInfoBean's similar field is
             * workLocationPC, so a copy that matches properties by name will not pair the two.
             */
            private String jobLocation_PC;
            private String contactTel_Z;
            private String contactTel_E;
            private String examAddress_P;
            private String examAddress_C;
            private String examAddress_P_id;
            private String examAddress_C_id;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getExamAddress_P_id() {
                return examAddress_P_id;
            }

            public void setExamAddress_P_id(String examAddress_P_id) {
                this.examAddress_P_id = examAddress_P_id;
            }

            public String getContactTel_E() {
                return contactTel_E;
            }

            public void setContactTel_E(String contactTel_E) {
                this.contactTel_E = contactTel_E;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }


            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }


            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public String getExamAddress_C_id() {
                return examAddress_C_id;
            }

            public void setExamAddress_C_id(String examAddress_C_id) {
                this.examAddress_C_id = examAddress_C_id;
            }

            public String getExamAddress_C() {
                return examAddress_C;
            }

            public void setExamAddress_C(String examAddress_C) {
                this.examAddress_C = examAddress_C;
            }

            public String getExamAddress() {
                return examAddress;
            }

            public void setExamAddress(String examAddress) {
                this.examAddress = examAddress;
            }

            public String getWorkLocation() {
                return workLocation;
            }

            public void setWorkLocation(String workLocation) {
                this.workLocation = workLocation;
            }

            public String getExamAddress_P() {
                return examAddress_P;
            }

            public void setExamAddress_P(String examAddress_P) {
                this.examAddress_P = examAddress_P;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public String getJobLocation_PC() {
                return jobLocation_PC;
            }

            public void setJobLocation_PC(String jobLocation_PC) {
                this.jobLocation_PC = jobLocation_PC;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getContactTel_Z() {
                return contactTel_Z;
            }

            public void setContactTel_Z(String contactTel_Z) {
                this.contactTel_Z = contactTel_Z;
            }
        }
    }


    /**
     * Static nested status holder whose code and msg are stored independently, so a caller
     * deciding how a response went must choose which one to read.
     */
    public static class HeadBean implements Serializable {

        private int code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Returns the primitive directly. With no Integer wrapper there is no null state, so a
         * code that was never set looks the same as a code of 0.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
