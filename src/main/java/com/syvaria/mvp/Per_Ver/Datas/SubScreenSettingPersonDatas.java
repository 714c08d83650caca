/*
 * Carries a head with an int code and a message, and a body of settings values. These are an int
 * resumeId, a long subResumeId, five jobFunction strings, five jobLocPC strings, and callings,
 * salary and salaryNegotiable strings. Like the other response beans, this class only stores
 * values and returns them through getters and setters. Every body value except the two ids is a
 * String, so any numeric or flag meaning must be parsed by callers.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class SubScreenSettingPersonDatas {

    private HeadBean head;
    private BodyBean body;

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
     * The code reads 0 and msg reads null until set, and getHead returns null until setHead runs.
     */
    public static class HeadBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class BodyBean {

        /**
         * resumeId is an int while subResumeId is a long, so a value such as 3000000000 fits
         * subResumeId but cannot be held in resumeId.
         */
        private int resumeId;
        private long subResumeId;
        /**
         * The five jobFunction and five jobLocPC slots are independent nullable strings, and
         * nothing requires them to be filled in order.
         */
        private String jobFunction1;
        private String jobFunction2;
        private String jobFunction3;
        private String jobFunction4;
        private String jobFunction5;
        private String jobLocPC1;
        private String jobLocPC2;
        private String jobLocPC3;
        private String jobLocPC4;
        private String jobLocPC5;
        private String callings;
        /**
         * Salary is held as text, so a value such as "8000" must be parsed before any arithmetic,
         * and it is null when never set.
         */
        private String salary;
        private String salaryNegotiable;

        public int getResumeId() {
            return resumeId;
        }

        /**
         * Only an int is accepted, so passing a long id requires a cast, and the cast drops the
         * high bits of any value above 2147483647.
         */
        public void setResumeId(int resumeId) {
            this.resumeId = resumeId;
        }

        public long getSubResumeId() {
            return subResumeId;
        }

        public void setSubResumeId(long subResumeId) {
            this.subResumeId = subResumeId;
        }

        public String getJobFunction1() {
            // Each getter returns the stored String as set, with no trimming or default, so an
            // unset slot comes back as null.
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

        public String getCallings() {
            return callings;
        }

        public void setCallings(String callings) {
            this.callings = callings;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getSalaryNegotiable() {
            return salaryNegotiable;
        }

        /**
         * The negotiable marker is stored as a String like the other body values, and callers
         * interpret its text themselves.
         */
        public void setSalaryNegotiable(String salaryNegotiable) {
            this.salaryNegotiable = salaryNegotiable;
        }
    }
}
