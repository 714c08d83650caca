/*
 * Holds a search response split into a head with an int code and a message, and a body with a
 * keyword suggestion block and a list of ListBean records whose fields include keyword, sortBy,
 * salary and numbered location and function values. SearchDatas owns one HeadBean and one
 * BodyBean, and BodyBean owns one SuggestionBean and a List of ListBean. Every level is a plain
 * mutable bean filled through setters and read through getters, with no validation, copying or
 * derived values. Nothing ties the head code to whether the body is present, so readers check each
 * level for null themselves. Only ListBean implements Serializable, and only ListBean overrides
 * toString, printing all of its fields.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Head and body start as null and stay null until their setters run, so calling
 * getHead().getCode() on an instance where setHead was never called throws NullPointerException.
 */
public class SearchDatas {

    private HeadBean head;
    private BodyBean body;

    /**
     * Returns the same HeadBean object this instance holds, so changes made through the returned
     * bean show up here too.
     */
    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The code is a primitive int, so it reads 0 when never set, and this class alone cannot tell
     * a zero code from a missing one; msg reads null in that case.
     */
    public static class HeadBean {

        private int code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * The list stays null, not empty, until setList runs, so a loop over getList() needs a null
     * check first.
     */
    public static class BodyBean {

        private SuggestionBean suggestion;
        private List<ListBean> list;

        public SuggestionBean getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(SuggestionBean suggestion) {
            this.suggestion = suggestion;
        }

        /**
         * Returns the stored List itself, not a copy, so adding or removing records through the
         * returned list changes this body.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            // Keeps the caller's list reference, so later changes the caller makes to that list
            // are visible through getList.
            this.list = list;
        }

        /**
         * Count and keywords are stored independently; nothing keeps count equal to
         * keywords.size(), so a count of 5 with a list of 3 keywords is kept exactly as set.
         */
        public static class SuggestionBean {

            private int count;
            private List<String> keywords;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<String> getKeywords() {
                return keywords;
            }

            public void setKeywords(List<String> keywords) {
                this.keywords = keywords;
            }
        }

        /**
         * Every field is an int or a String, so a record can pass through Java serialization,
         * while SearchDatas and BodyBean cannot because they do not implement Serializable. No
         * serialVersionUID is declared, so the runtime derives one from the class structure.
         * Adding, removing or renaming a field therefore changes that id, and records serialized
         * before such a change no longer deserialize.
         */
        public static class ListBean implements Serializable {

            /**
             * Int fields read 0 and String fields read null until set, so a record whose salary
             * was never set reports salary 0.
             */
            private int inputSalary;
            private int gender;
            private int jobFunction5;
            private int jobLocation5;
            /**
             * jobLocation1 through jobLocation5 are five separate ints declared out of order.
             * Nothing keeps them filled in order or distinct, so jobLocation3 can hold a value
             * while jobLocation2 is still 0.
             */
            private int jobLocation4;
            private int jobLocation3;
            /**
             * Stored as an unparsed String beside the numbered int location fields, and no step
             * keeps it consistent with them.
             */
            private String jobLocations;
            private int jobLocation2;
            private int queryRowCnt;
            private int salary;
            private int calling3;
            private String workLocation;
            private int calling2;
            private int calling1;
            private int keywordType;
            private String sortBy;
            private int includeNeg;
            private String keyword;
            private String email;
            private String registerDate;
            /**
             * workYear1 and workYear2 are set separately, and nothing checks that workYear1 is not
             * above workYear2; degreeId1 and degreeId2 are handled the same way.
             */
            private int workYear2;
            private int otherFlag;
            private int workYear1;
            private int degreeId1;
            private int degreeId2;
            private int jobLocation1;
            private int posPostDate;
            private int subscibeFlag;
            private String searchName;
            private int perAccountId;
            private int jobFunction3;
            /**
             * No check relates highSalary to salary, so a highSalary below salary is stored as
             * given.
             */
            private int highSalary;
            private int jobFunction4;
            private int jobnature;
            private int jobFunction1;
            private String jobLocationTown;
            private int refId;
            private int jobFunction2;
            private int age;
            private String desc;
            /**
             * jobLocIds with jobLocDesc and jobFunIds with jobFunDesc are kept as separate
             * strings, and replacing one string of a pair leaves the other unchanged.
             */
            private String jobLocIds;
            private String jobLocDesc;
            private String jobFunIds;
            private String jobFunDesc;

            @Override
            public String toString() {
                // Fields are appended in declaration order, not in getter order. String values are
                // wrapped in single quotes and int values appear bare, so keyword "java" with
                // salary 8000 prints as salary=8000 and later keyword='java'. A null String prints
                // as 'null'. A field added to the class appears here only if it is also added to
                // this chain.
                return "ListBean{" +
                        "inputSalary=" + inputSalary +
                        ", gender=" + gender +
                        ", jobFunction5=" + jobFunction5 +
                        ", jobLocation5=" + jobLocation5 +
                        ", jobLocation4=" + jobLocation4 +
                        ", jobLocation3=" + jobLocation3 +
                        ", jobLocations='" + jobLocations + '\'' +
                        ", jobLocation2=" + jobLocation2 +
                        ", queryRowCnt=" + queryRowCnt +
                        ", salary=" + salary +
                        ", calling3=" + calling3 +
                        ", workLocation='" + workLocation + '\'' +
                        ", calling2=" + calling2 +
                        ", calling1=" + calling1 +
                        ", keywordType=" + keywordType +
                        ", sortBy='" + sortBy + '\'' +
                        ", includeNeg=" + includeNeg +
                        ", keyword='" + keyword + '\'' +
                        ", email='" + email + '\'' +
                        ", registerDate='" + registerDate + '\'' +
                        ", workYear2=" + workYear2 +
                        ", otherFlag=" + otherFlag +
                        ", workYear1=" + workYear1 +
                        ", degreeId1=" + degreeId1 +
                        ", degreeId2=" + degreeId2 +
                        ", jobLocation1=" + jobLocation1 +
                        ", posPostDate=" + posPostDate +
                        ", subscibeFlag=" + subscibeFlag +
                        ", searchName='" + searchName + '\'' +
                        ", perAccountId=" + perAccountId +
                        ", jobFunction3=" + jobFunction3 +
                        ", highSalary=" + highSalary +
                        ", jobFunction4=" + jobFunction4 +
                        ", jobnature=" + jobnature +
                        ", jobFunction1=" + jobFunction1 +
                        ", jobLocationTown='" + jobLocationTown + '\'' +
                        ", refId=" + refId +
                        ", jobFunction2=" + jobFunction2 +
                        ", age=" + age +
                        ", desc='" + desc + '\'' +
                        ", jobLocIds='" + jobLocIds + '\'' +
                        ", jobLocDesc='" + jobLocDesc + '\'' +
                        ", jobFunIds='" + jobFunIds + '\'' +
                        ", jobFunDesc='" + jobFunDesc + '\'' +
                        '}';
            }

            public String getJobLocIds() {
                return jobLocIds;
            }

            public void setJobLocIds(String jobLocIds) {
                this.jobLocIds = jobLocIds;
            }

            public String getJobLocDesc() {
                return jobLocDesc;
            }

            public void setJobLocDesc(String jobLocDesc) {
                this.jobLocDesc = jobLocDesc;
            }

            public String getJobFunIds() {
                return jobFunIds;
            }

            public void setJobFunIds(String jobFunIds) {
                this.jobFunIds = jobFunIds;
            }

            public String getJobFunDesc() {
                return jobFunDesc;
            }

            public void setJobFunDesc(String jobFunDesc) {
                this.jobFunDesc = jobFunDesc;
            }

            public int getInputSalary() {
                return inputSalary;
            }

            public void setInputSalary(int inputSalary) {
                this.inputSalary = inputSalary;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getJobFunction5() {
                return jobFunction5;
            }

            public void setJobFunction5(int jobFunction5) {
                this.jobFunction5 = jobFunction5;
            }

            public int getJobLocation5() {
                return jobLocation5;
            }

            public void setJobLocation5(int jobLocation5) {
                this.jobLocation5 = jobLocation5;
            }

            public int getJobLocation4() {
                return jobLocation4;
            }

            public void setJobLocation4(int jobLocation4) {
                this.jobLocation4 = jobLocation4;
            }

            public int getJobLocation3() {
                return jobLocation3;
            }

            public void setJobLocation3(int jobLocation3) {
                this.jobLocation3 = jobLocation3;
            }

            public String getJobLocations() {
                return jobLocations;
            }

            public void setJobLocations(String jobLocations) {
                this.jobLocations = jobLocations;
            }

            public int getJobLocation2() {
                return jobLocation2;
            }

            public void setJobLocation2(int jobLocation2) {
                this.jobLocation2 = jobLocation2;
            }

            public int getQueryRowCnt() {
                return queryRowCnt;
            }

            public void setQueryRowCnt(int queryRowCnt) {
                this.queryRowCnt = queryRowCnt;
            }

            public int getSalary() {
                return salary;
            }

            /**
             * Any int is stored, including 0 or negative values, because no range check is made.
             */
            public void setSalary(int salary) {
                this.salary = salary;
            }

            public int getCalling3() {
                return calling3;
            }

            public void setCalling3(int calling3) {
                this.calling3 = calling3;
            }

            public String getWorkLocation() {
                return workLocation;
            }

            public void setWorkLocation(String workLocation) {
                this.workLocation = workLocation;
            }

            public int getCalling2() {
                return calling2;
            }

            public void setCalling2(int calling2) {
                this.calling2 = calling2;
            }

            public int getCalling1() {
                return calling1;
            }

            public void setCalling1(int calling1) {
                this.calling1 = calling1;
            }

            public int getKeywordType() {
                return keywordType;
            }

            public void setKeywordType(int keywordType) {
                this.keywordType = keywordType;
            }

            public String getSortBy() {
                return sortBy;
            }

            public void setSortBy(String sortBy) {
                this.sortBy = sortBy;
            }

            public int getIncludeNeg() {
                return includeNeg;
            }

            /**
             * Kept as an int rather than a boolean, so every int value is stored, and callers
             * compare it against the values they expect.
             */
            public void setIncludeNeg(int includeNeg) {
                this.includeNeg = includeNeg;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
            }

            public int getWorkYear2() {
                return workYear2;
            }

            public void setWorkYear2(int workYear2) {
                this.workYear2 = workYear2;
            }

            public int getOtherFlag() {
                return otherFlag;
            }

            public void setOtherFlag(int otherFlag) {
                this.otherFlag = otherFlag;
            }

            public int getWorkYear1() {
                return workYear1;
            }

            public void setWorkYear1(int workYear1) {
                this.workYear1 = workYear1;
            }

            public int getDegreeId1() {
                return degreeId1;
            }

            public void setDegreeId1(int degreeId1) {
                this.degreeId1 = degreeId1;
            }

            public int getDegreeId2() {
                return degreeId2;
            }

            public void setDegreeId2(int degreeId2) {
                this.degreeId2 = degreeId2;
            }

            public int getJobLocation1() {
                return jobLocation1;
            }

            public void setJobLocation1(int jobLocation1) {
                this.jobLocation1 = jobLocation1;
            }

            public int getPosPostDate() {
                return posPostDate;
            }

            public void setPosPostDate(int posPostDate) {
                this.posPostDate = posPostDate;
            }

            public int getSubscibeFlag() {
                return subscibeFlag;
            }

            /**
             * Stores any int as given; the field name is spelled subscibeFlag, and the getter and
             * setter use that same spelling.
             */
            public void setSubscibeFlag(int subscibeFlag) {
                this.subscibeFlag = subscibeFlag;
            }

            public String getSearchName() {
                return searchName;
            }

            public void setSearchName(String searchName) {
                this.searchName = searchName;
            }

            public int getPerAccountId() {
                return perAccountId;
            }

            /**
             * perAccountId is an int, so an id above 2147483647 cannot be held here.
             */
            public void setPerAccountId(int perAccountId) {
                this.perAccountId = perAccountId;
            }

            public int getJobFunction3() {
                return jobFunction3;
            }

            public void setJobFunction3(int jobFunction3) {
                this.jobFunction3 = jobFunction3;
            }

            public int getHighSalary() {
                return highSalary;
            }

            public void setHighSalary(int highSalary) {
                this.highSalary = highSalary;
            }

            public int getJobFunction4() {
                return jobFunction4;
            }

            public void setJobFunction4(int jobFunction4) {
                this.jobFunction4 = jobFunction4;
            }

            public int getJobnature() {
                return jobnature;
            }

            public void setJobnature(int jobnature) {
                this.jobnature = jobnature;
            }

            public int getJobFunction1() {
                return jobFunction1;
            }

            public void setJobFunction1(int jobFunction1) {
                this.jobFunction1 = jobFunction1;
            }

            public String getJobLocationTown() {
                return jobLocationTown;
            }

            public void setJobLocationTown(String jobLocationTown) {
                this.jobLocationTown = jobLocationTown;
            }

            public int getRefId() {
                return refId;
            }

            public void setRefId(int refId) {
                this.refId = refId;
            }

            public int getJobFunction2() {
                return jobFunction2;
            }

            public void setJobFunction2(int jobFunction2) {
                this.jobFunction2 = jobFunction2;
            }

            public int getAge() {
                return age;
            }

            /**
             * setAge stores any int, including 0 or negative values, without a range check.
             */
            public void setAge(int age) {
                this.age = age;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * desc is last in toString and is the last setter here; it keeps the given reference,
             * including null.
             */
            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
