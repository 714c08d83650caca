/*
 * Holds a two-part record: a head with an int code and a text message, and a body of settings made
 * of five int jobFunction fields, five String jobFunDesc fields, two degree ids, two work-year
 * values, a radius, a sort key, refId and perAccountId. Unlike LoginPersonDatas, none of its
 * classes implements Serializable, so writing an instance to an ObjectOutputStream throws
 * NotSerializableException. Accessors store and return values unchecked.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class NearByCfgPersonDatas {

    /**
     * Both parts start null and are set independently, so each must be null-checked before use.
     */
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
     * Same shape as LoginPersonDatas.HeadBean but a distinct type, so one cannot be assigned to
     * the other; code and msg read 0 and null until set.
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
     * Int fields read 0 and string fields null until set, so an unset jobFunction slot reads as 0
     * beside a null description.
     */
    public static class BodyBean {

        /**
         * Nothing links a jobFunDesc field to the jobFunction field with the same number; each is
         * set on its own.
         */
        private String jobFunDesc4;
        private String jobFunDesc3;
        private String jobFunDesc5;
        /**
         * Free text with no check against a fixed set of values.
         */
        private String sortBy;
        /**
         * Any int is stored, including 0 or negative values; no unit or range is enforced.
         */
        private int radius;
        private int jobFunction4;
        private String jobFunDesc1;
        private String jobFunDesc2;
        /**
         * The two degree ids and the two work-year values are independent, so nothing ensures the
         * first of a pair is not above the second.
         */
        private int reqDegreeId2;
        private int jobFunction3;
        private int jobFunction2;
        private int reqDegreeId1;
        private int refId;
        private int jobFunction1;
        private int jobFunction5;
        /**
         * A separate int from LoginPersonDatas.BodyBean's perAccountId; no code keeps the two
         * equal.
         */
        private int perAccountId;
        private int reqWorkYear2;
        private int reqWorkYear1;

        public int getReqWorkYear1() {
            return reqWorkYear1;
        }

        public void setReqWorkYear1(int reqWorkYear1) {
            this.reqWorkYear1 = reqWorkYear1;
        }

        public int getPerAccountId() {
            return perAccountId;
        }

        public void setPerAccountId(int perAccountId) {
            this.perAccountId = perAccountId;
        }

        public int getReqWorkYear2() {
            return reqWorkYear2;
        }

        public void setReqWorkYear2(int reqWorkYear2) {
            this.reqWorkYear2 = reqWorkYear2;
        }

        public int getJobFunction5() {
            return jobFunction5;
        }

        public void setJobFunction5(int jobFunction5) {
            this.jobFunction5 = jobFunction5;
        }

        public int getRefId() {
            return refId;
        }

        public void setRefId(int refId) {
            this.refId = refId;
        }

        public String getJobFunDesc4() {
            return jobFunDesc4;
        }

        public void setJobFunDesc4(String jobFunDesc4) {
            this.jobFunDesc4 = jobFunDesc4;
        }

        public String getJobFunDesc3() {
            return jobFunDesc3;
        }

        public void setJobFunDesc3(String jobFunDesc3) {
            this.jobFunDesc3 = jobFunDesc3;
        }

        public String getJobFunDesc5() {
            return jobFunDesc5;
        }

        public void setJobFunDesc5(String jobFunDesc5) {
            this.jobFunDesc5 = jobFunDesc5;
        }

        public String getSortBy() {
            return sortBy;
        }

        public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
        }

        public String getJobFunDesc1() {
            return jobFunDesc1;
        }

        public void setJobFunDesc1(String jobFunDesc1) {
            this.jobFunDesc1 = jobFunDesc1;
        }

        public String getJobFunDesc2() {
            return jobFunDesc2;
        }

        public void setJobFunDesc2(String jobFunDesc2) {
            this.jobFunDesc2 = jobFunDesc2;
        }

        public int getReqDegreeId2() {
            return reqDegreeId2;
        }

        public void setReqDegreeId2(int reqDegreeId2) {
            this.reqDegreeId2 = reqDegreeId2;
        }

        public int getJobFunction2() {
            return jobFunction2;
        }

        public void setJobFunction2(int jobFunction2) {
            this.jobFunction2 = jobFunction2;
        }

        public int getReqDegreeId1() {
            return reqDegreeId1;
        }

        public void setReqDegreeId1(int reqDegreeId1) {
            this.reqDegreeId1 = reqDegreeId1;
        }

        public int getJobFunction1() {
            return jobFunction1;
        }

        public void setJobFunction1(int jobFunction1) {
            this.jobFunction1 = jobFunction1;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getJobFunction4() {
            return jobFunction4;
        }

        public void setJobFunction4(int jobFunction4) {
            this.jobFunction4 = jobFunction4;
        }

        public int getJobFunction3() {
            return jobFunction3;
        }

        public void setJobFunction3(int jobFunction3) {
            this.jobFunction3 = jobFunction3;
        }
    }
}
