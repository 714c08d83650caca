/*
 * Getter/setter data holder shaped as a two-part response. The head holds an integer code and a
 * message. The body holds paging counters, a list of position entries and a list of position id
 * strings. Nested static classes mirror that nesting, so each level is read through its own
 * getters, and QucikChatPersonAdapter renders each QuickChatPositionsBean as one row. Nothing is
 * validated or defaulted beyond Java's own defaults: objects and lists start null, ints start at 0
 * and booleans start false.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class QuickChatPersonDatas {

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
     * Status part of the response; code and msg are stored exactly as given, and nothing here maps
     * one to the other.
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
     * Payload part; page, quickChatPositions and cachedPosIds are independent fields, and nothing
     * here keeps their sizes or contents consistent with each other.
     */
    public static class BodyBean {

        private PageBean page;
        private List<QuickChatPositionsBean> quickChatPositions;
        /**
         * Ids kept as strings, unlike the int posId on each entry, so matching one against the
         * other needs a conversion such as "" + posId.
         */
        private List<String> cachedPosIds;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<QuickChatPositionsBean> getQuickChatPositions() {
            return quickChatPositions;
        }

        public void setQuickChatPositions(List<QuickChatPositionsBean> quickChatPositions) {
            this.quickChatPositions = quickChatPositions;
        }

        public List<String> getCachedPosIds() {
            return cachedPosIds;
        }

        public void setCachedPosIds(List<String> cachedPosIds) {
            this.cachedPosIds = cachedPosIds;
        }

        /**
         * Paging counters copied as received; none is derived from another here, e.g. totalPage is
         * not computed from totalRow and pageSize, and an unset counter reads as 0.
         */
        public static class PageBean {

            private int totalRow;
            private int firstRow;
            private int pageNo;
            private int totalPage;
            private int pageSize;

            public int getTotalRow() {
                return totalRow;
            }

            public void setTotalRow(int totalRow) {
                this.totalRow = totalRow;
            }

            public int getFirstRow() {
                return firstRow;
            }

            public void setFirstRow(int firstRow) {
                this.firstRow = firstRow;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }
        }

        /**
         * One position row. In QucikChatPersonAdapter, emergencyPos shows the flag image,
         * perApplied swaps the brand logo for the applied icon, and every Desc string is shown
         * verbatim.
         */
        public static class QuickChatPositionsBean {

            private boolean emergencyPos;
            /**
             * Loaded by the adapter only when it is non-null, non-empty and perApplied is false;
             * otherwise the icon shows the applied image or is hidden.
             */
            private String brandLogoUrl;
            /**
             * Display text; the adapter shows this rather than comMinReplyIntervalSeconds, and
             * nothing here keeps the two in agreement.
             */
            private String comMinReplyIntervalDesc;
            private String posName;
            private String salaryDesc;
            private String posReplyRatioDesc;
            /**
             * Numeric id; the adapter looks it up in its id set by its decimal string form, so
             * posId 42 is checked as "42".
             */
            private int posId;
            private int perInitCount;
            /**
             * Together with jobLocationDesc and reqDegreeDesc this forms the adapter's description
             * line, joined as location / degree / work years.
             */
            private String reqWorkYearDesc;
            private String jobLocationDesc;
            private String reqDegreeDesc;
            private int comMinReplyIntervalSeconds;
            private int comId;
            private String comName;
            private int comReplyCount;
            /**
             * When true the adapter shows the applied icon and never reads brandLogoUrl for this
             * row.
             */
            private boolean perApplied;

            public boolean isPerApplied() {
                return perApplied;
            }

            public void setPerApplied(boolean perApplied) {
                this.perApplied = perApplied;
            }

            public boolean isEmergencyPos() {
                return emergencyPos;
            }

            public void setEmergencyPos(boolean emergencyPos) {
                this.emergencyPos = emergencyPos;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public void setBrandLogoUrl(String brandLogoUrl) {
                this.brandLogoUrl = brandLogoUrl;
            }

            public String getComMinReplyIntervalDesc() {
                return comMinReplyIntervalDesc;
            }

            public void setComMinReplyIntervalDesc(String comMinReplyIntervalDesc) {
                this.comMinReplyIntervalDesc = comMinReplyIntervalDesc;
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

            public String getPosReplyRatioDesc() {
                return posReplyRatioDesc;
            }

            public void setPosReplyRatioDesc(String posReplyRatioDesc) {
                this.posReplyRatioDesc = posReplyRatioDesc;
            }

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public int getPerInitCount() {
                return perInitCount;
            }

            public void setPerInitCount(int perInitCount) {
                this.perInitCount = perInitCount;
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

            public int getComMinReplyIntervalSeconds() {
                return comMinReplyIntervalSeconds;
            }

            public void setComMinReplyIntervalSeconds(int comMinReplyIntervalSeconds) {
                this.comMinReplyIntervalSeconds = comMinReplyIntervalSeconds;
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

            public int getComReplyCount() {
                return comReplyCount;
            }

            public void setComReplyCount(int comReplyCount) {
                this.comReplyCount = comReplyCount;
            }
        }
    }
}
