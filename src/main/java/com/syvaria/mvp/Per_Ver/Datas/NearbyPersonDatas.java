/*
 * Holds one paged list of position entries in three nested levels: a head with an int code and a
 * text message, a body with paging counters, cached id strings, search settings and the entry
 * list, and one PosListBean per entry. A reader walks getBody(), then getPosList(), then each
 * entry, and each level can be null. Every class is a plain mutable holder: getters return fields
 * as stored and setters overwrite them with no checks, so nothing ties one field to another. An
 * unset reference field reads as null, an int as 0, a double as 0.0 and a boolean as false.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class NearbyPersonDatas {

    /**
     * Starts null, and nothing in this class creates a HeadBean, so callers must check getHead()
     * before reading code or msg.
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
     * A nested type of its own, distinct from the HeadBean classes nested in the other holders
     * even though its fields match, so an instance from one cannot be passed to setHead of
     * another.
     */
    public static class HeadBean {

        /**
         * Any int is kept exactly as given; no value is checked or mapped to a meaning here.
         */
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
         * recordType, pageNo, ttlCnt and pageCnt are independent ints with no range check; for
         * example pageNo can be set to 9 while pageCnt stays 0 without any error from this class.
         */
        private int recordType;
        private String condition;
        private int pageNo;
        private int ttlCnt;
        private int pageCnt;
        /**
         * Stored by reference: the getter hands back the same list object, so adding to it changes
         * this bean, and an unset field returns null rather than an empty list.
         */
        private List<String> cachePosIds;
        /**
         * The accessors below drop the leading 'is', so under bean naming the property is
         * defaultSetting while the field is isDefaultSetting; code matching by field name and code
         * matching by accessor name see different keys.
         */
        private boolean isDefaultSetting;
        private String searchPositionId;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public boolean isDefaultSetting() {
            return isDefaultSetting;
        }

        public void setDefaultSetting(boolean defaultSetting) {
            isDefaultSetting = defaultSetting;
        }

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

        public String getSearchPositionId() {
            return searchPositionId;
        }

        public void setSearchPositionId(String searchPositionId) {
            this.searchPositionId = searchPositionId;
        }

        /**
         * Returns null until setPosList runs; the list field is declared further down, which Java
         * allows because field order has no effect on access from methods.
         */
        public List<PosListBean> getPosList() {
            return posList;
        }

        public void setPosList(List<PosListBean> posList) {
            this.posList = posList;
        }

        private List<PosListBean> posList;

        public static class PosListBean {

            /**
             * Separate from BodyBean.condition; setting one never updates the other.
             */
            private String condition;
            private int posId;
            /**
             * applyed, isBidding and isApplySearch are ints rather than booleans, so a value such
             * as 2 or -1 is stored unchanged and callers decide which values count as set.
             */
            private int applyed;
            private int comId;
            private String posName;
            private String desc;
            private String jobLoc;
            private String degreeDesc;
            /**
             * salary and salaryFormatDesc are two separate strings; nothing formats one from the
             * other, so both must be set for them to agree.
             */
            private String salary;
            private String salaryFormatDesc;
            private boolean isHighSalary;
            private String workYear;
            private boolean isEmergency;
            private String brandLogoUrl;
            private String comName;
            private String postDate;
            /**
             * distanceDesc is not computed from distance: setting distance to 1.5 leaves
             * distanceDesc as it was, null if never set, so the two need setting together.
             */
            private String distanceDesc;
            private double distance;
            private int isBidding;
            private int isApplySearch;

            public String getDistanceDesc() {
                return distanceDesc;
            }

            public void setDistanceDesc(String distanceDesc) {
                this.distanceDesc = distanceDesc;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public void setBrandLogoUrl(String brandLogoUrl) {
                this.brandLogoUrl = brandLogoUrl;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * The doubled 'Is' makes the bean property isHighSalary, matching the field name,
             * unlike the defaultSetting accessors in BodyBean; isIsEmergency follows the same
             * pattern.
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

            public int getIsBidding() {
                return isBidding;
            }

            public void setIsBidding(int isBidding) {
                this.isBidding = isBidding;
            }

            public int getApplyed() {
                return applyed;
            }

            public void setApplyed(int applyed) {
                this.applyed = applyed;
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

            /**
             * postDateDesc is declared after these accessors and, like distanceDesc, is kept apart
             * from its counterpart postDate with no derivation between them.
             */
            public String getPostDateDesc() {
                return postDateDesc;
            }

            public void setPostDateDesc(String postDateDesc) {
                this.postDateDesc = postDateDesc;
            }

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

            public int getIsApplySearch() {
                return isApplySearch;
            }

            public void setIsApplySearch(int isApplySearch) {
                this.isApplySearch = isApplySearch;
            }
        }
    }
}
