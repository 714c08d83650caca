/*
 * Holds one page of results under the same head and body envelope. The head carries an int code
 * and a message, and the body carries paging counters pageNo, ttlCnt and pageCnt, a
 * searchPositionId string and the PosListBean entries for that page. All levels are mutable beans
 * with getters and setters only. No code computes or checks the paging numbers against the list,
 * so pageCnt, ttlCnt and posList.size() are returned exactly as set, even when they disagree.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class SearchResultPersonData {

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
     * The code reads 0 and msg reads null until set, so an unset head looks like one whose code is
     * zero.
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

    /**
     * pageNo, ttlCnt and pageCnt are independent ints with no checks, so pageNo 5 with pageCnt 3
     * is stored as given.
     */
    public static class BodyBean {

        private int pageNo;
        private int ttlCnt;
        private int pageCnt;
        private String searchPositionId;
        /**
         * posList stays null until setPosList runs, and getPosList hands back the stored list
         * itself, not a copy.
         */
        private List<PosListBean> posList;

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

        public String getSearchPositionId() {
            return searchPositionId;
        }

        public void setSearchPositionId(String searchPositionId) {
            this.searchPositionId = searchPositionId;
        }

        public List<PosListBean> getPosList() {
            return posList;
        }

        public void setPosList(List<PosListBean> posList) {
            this.posList = posList;
        }

        /**
         * Unlike ListBean in SearchDatas, this class does not implement Serializable, so entries
         * cannot pass through Java serialization as they are.
         */
        public static class PosListBean {

            private String posId;
            private String comId;
            private String posName;
            private String comName;
            private String postDate;
            private String postDateDesc;
            /**
             * Two flags are booleans that default to false, while isBidding, isApplySearch and
             * applyed are ints that default to 0 and accept any int value.
             */
            private boolean isEmergency;
            private int applyed;
            private String brandLogoUrl;
            private String jobLoc;
            private String workYear;
            private String degreeDesc;
            private int isBidding;
            private int isApplySearch;
            private boolean isHighSalary;
            private String desc;
            private String  salaryFormatDesc;//薪资信息

            public String getSalaryFormatDesc() {
                return salaryFormatDesc;
            }

            public void setSalaryFormatDesc(String salaryFormatDesc) {
                this.salaryFormatDesc = salaryFormatDesc;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPosId() {
                return posId;
            }

            public void setPosId(String posId) {
                this.posId = posId;
            }

            public String getComId() {
                return comId;
            }

            public void setComId(String comId) {
                this.comId = comId;
            }

            public String getPosName() {
                return posName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

            public String getPostDateDesc() {
                return postDateDesc;
            }

            public void setPostDateDesc(String postDateDesc) {
                this.postDateDesc = postDateDesc;
            }

            /**
             * The boolean getter adds the prefix "is" to the full field name, so callers use
             * isIsEmergency; isIsHighSalary below follows the same pattern.
             */
            public boolean isIsEmergency() {
                return isEmergency;
            }

            public void setIsEmergency(boolean isEmergency) {
                this.isEmergency = isEmergency;
            }

            public int getApplyed() {
                return applyed;
            }

            public void setApplyed(int applyed) {
                this.applyed = applyed;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public void setBrandLogoUrl(String brandLogoUrl) {
                this.brandLogoUrl = brandLogoUrl;
            }

            public String getJobLoc() {
                return jobLoc;
            }

            public void setJobLoc(String jobLoc) {
                this.jobLoc = jobLoc;
            }

            public String getWorkYear() {
                return workYear;
            }

            public void setWorkYear(String workYear) {
                this.workYear = workYear;
            }

            public String getDegreeDesc() {
                return degreeDesc;
            }

            public void setDegreeDesc(String degreeDesc) {
                this.degreeDesc = degreeDesc;
            }

            /**
             * getIsBidding returns the int flag as stored, so callers must compare it against the
             * values they expect.
             */
            public int getIsBidding() {
                return isBidding;
            }

            public void setIsBidding(int isBidding) {
                this.isBidding = isBidding;
            }

            public int getIsApplySearch() {
                return isApplySearch;
            }

            public void setIsApplySearch(int isApplySearch) {
                this.isApplySearch = isApplySearch;
            }

            public boolean isIsHighSalary() {
                return isHighSalary;
            }

            public void setIsHighSalary(boolean isHighSalary) {
                this.isHighSalary = isHighSalary;
            }
        }
    }
}
