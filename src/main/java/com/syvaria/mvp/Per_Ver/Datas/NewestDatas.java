/*
 * Holds a paged list of position entries: a head with an int code and message, a body with record
 * type, page number, total and page counts, cached id strings and the entry list, and a
 * PosListBean per entry carrying name, salary, location, company, date texts and flags. Each level
 * is a separate mutable holder reached through the one above, so reading an entry means calling
 * getBody(), then getPosList(), then get(i), with a null check at each step since no field is
 * filled by default.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class NewestDatas {

    /**
     * Both references start null; the outer class never creates either part.
     */
    private HeadBean head;
    private BodyBean body;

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
     * Its own HeadBean type, not shared with the identically shaped HeadBean classes nested in the
     * other holders.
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
         * Plain counters with no derivation: setting ttlCnt to 45 leaves pageCnt at whatever it
         * held before, 0 if never set, and no setter rejects negative values.
         */
        private int recordType;
        private int pageNo;
        private int ttlCnt;
        private int pageCnt;
        /**
         * The getter returns the stored list itself, so changes a caller makes to it are seen by
         * every later reader of this bean.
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

        /**
         * Null until setPosList is called; a caller wanting an empty list when no data was set
         * must substitute one itself.
         */
        public List<PosListBean> getPosList() {
            return posList;
        }

        public void setPosList(List<PosListBean> posList) {
            this.posList = posList;
        }

        /**
         * Declared after its accessors; its position in the class has no effect on behavior.
         */
        private List<PosListBean> posList;

        /**
         * Has the same seventeen fields as RecommedPersonDatas.BodyBean.PosListBean but is a
         * separate class, so moving an entry from one to the other needs a field-by-field copy.
         */
        public static class PosListBean {

            private int posId;
            /**
             * Kept as an int, so values other than 0 and 1 are stored unchanged; no mapping to a
             * flag happens here.
             */
            private int applyed;
            private int comId;
            private String posName;
            private String jobLoc;
            /**
             * salary, salaryFormatDesc, postDate and postDateDesc are each stored independently;
             * updating one text never refreshes its counterpart.
             */
            private String salary;
            private String salaryFormatDesc;
            private String desc;
            private boolean isHighSalary;
            private String degreeDesc;
            private String workYear;
            private boolean isEmergency;
            private String brandLogoUrl;
            private String address;
            private String comName;
            private String postDate;
            private String postDateDesc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * Named with a doubled 'Is' so the bean property keeps the field's own name,
             * isHighSalary; isIsEmergency below does the same.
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

            public String getWorkYear() {
                return workYear;
            }

            public void setWorkYear(String workYear) {
                this.workYear = workYear;
            }

            public boolean isIsEmergency() {
                return isEmergency;
            }

            public void setIsEmergency(boolean isEmergency) {
                this.isEmergency = isEmergency;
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

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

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
