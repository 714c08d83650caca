/*
 * Holds one page of position entries under a head carrying an int code and message. The body adds
 * paging counters, cached id strings and the entry list, and each PosListBean carries the same
 * seventeen fields as the entry type in NewestDatas, declared in a different order. The classes
 * only store and return values: nothing validates, derives or copies, and fields left unset stay
 * null, 0 or false, so a reader walking head, body and list must expect null at each level.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class RecommedPersonDatas {

    /**
     * Both start null, so on a new instance getBody().getPosList() throws NullPointerException
     * until setBody has been called.
     */
    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * A distinct nested type: a HeadBean from another holder cannot be given to setHead here even
     * though the fields match.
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
         * No setter checks its argument, so zero or negative paging values are kept exactly as
         * passed.
         */
        private int recordType;
        private int pageNo;
        private int ttlCnt;
        private int pageCnt;
        /**
         * Held by reference with no copy, so the list given to setCachePosIds and the one later
         * returned are the same object.
         */
        private List<String> cachePosIds;

        public List<String> getCachePosIds() {
            return cachePosIds;
        }

        public void setCachePosIds(List<String> cachePosIds) {
            this.cachePosIds = cachePosIds;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTtlCnt() {
            return ttlCnt;
        }

        public void setTtlCnt(int ttlCnt) {
            this.ttlCnt = ttlCnt;
        }

        public int getPageCnt() {
            return pageCnt;
        }

        public void setPageCnt(int pageCnt) {
            this.pageCnt = pageCnt;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public List<PosListBean> getPosList() {
            return posList;
        }

        public void setPosList(List<PosListBean> posList) {
            this.posList = posList;
        }

        /**
         * Declared below its accessors; an unset list reads as null, not as an empty list.
         */
        private List<PosListBean> posList;

        public static class PosListBean {

            private int posId;
            /**
             * An int rather than a boolean; any number passes through, and what counts as applied
             * is left to the caller.
             */
            private int applyed;
            private int comId;
            private String posName;
            private String desc;
            private boolean isHighSalary;
            private String degreeDesc;
            private String postDate;
            private boolean isEmergency;
            private String workYear;
            /**
             * Held as plain text; nothing here checks its form or loads anything from it.
             */
            private String brandLogoUrl;
            private String comName;
            private String address;
            private String jobLoc;
            private String salary;
            private String salaryFormatDesc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * The doubled 'Is' keeps the bean property name equal to the field name isHighSalary;
             * isIsEmergency follows the same rule.
             */
            public boolean isIsHighSalary() {
                return isHighSalary;
            }

            public void setIsHighSalary(boolean isHighSalary) {
                this.isHighSalary = isHighSalary;
            }

            public String getDegreeDesc() {
                return degreeDesc;
            }

            public void setDegreeDesc(String degreeDesc) {
                this.degreeDesc = degreeDesc;
            }

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

            public boolean isIsEmergency() {
                return isEmergency;
            }

            public void setIsEmergency(boolean isEmergency) {
                this.isEmergency = isEmergency;
            }

            public String getWorkYear() {
                return workYear;
            }

            public void setWorkYear(String workYear) {
                this.workYear = workYear;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public void setBrandLogoUrl(String brandLogoUrl) {
                this.brandLogoUrl = brandLogoUrl;
            }

            public int getApplyed() {
                return applyed;
            }

            public void setApplyed(int applyed) {
                this.applyed = applyed;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public int getComId() {
                return comId;
            }

            public void setComId(int comId) {
                this.comId = comId;
            }

            public String getPostDateDesc() {
                return postDateDesc;
            }

            public void setPostDateDesc(String postDateDesc) {
                this.postDateDesc = postDateDesc;
            }

            /**
             * Declared after its accessors and not derived from postDate; both strings must be set
             * separately to stay consistent.
             */
            private String postDateDesc;

            public String getPosName() {
                return posName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public String getJobLoc() {
                return jobLoc;
            }

            public void setJobLoc(String jobLoc) {
                this.jobLoc = jobLoc;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public String getSalaryFormatDesc() {
                return salaryFormatDesc;
            }

            public void setSalaryFormatDesc(String salaryFormatDesc) {
                this.salaryFormatDesc = salaryFormatDesc;
            }
        }
    }
}
