/*
 * Holder for a paged list response, split into a head with a code and message and a body with page
 * counters, a list of collected entries and a list of cached position ids. All access goes through
 * plain getters and setters that store and return references unchanged. A list obtained from the
 * body is therefore the same list the holder keeps, and edits to it are shared. Nothing here
 * checks the head code before the body is read.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class FavoritePersonDatas {

    /**
     * Either part can be null when unset, so readers should check body and head before going
     * deeper.
     */
    private BodyBean body;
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

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * pageNo, ttlCnt and pageCnt are stored as given; nothing derives pageCnt from ttlCnt or
         * checks that pageNo lies within pageCnt.
         */
        private int pageNo;
        private int ttlCnt;
        private int pageCnt;
        /**
         * Null rather than empty when unset, and ttlCnt is not tied to the size of this list.
         */
        private List<CollectedListBean> collectedList;
        /**
         * These ids are strings while each entry's posId is an int, so matching them needs a
         * conversion such as Integer.toString(posId).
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

        public List<CollectedListBean> getCollectedList() {
            return collectedList;
        }

        public void setCollectedList(List<CollectedListBean> collectedList) {
            this.collectedList = collectedList;
        }

        /**
         * Static nested entry type whose fields default to null, 0 or false until set.
         */
        public static class CollectedListBean {
            private String collectedDate;
            /**
             * reqDegreeId is a String, while refId, comId and posId are ints.
             */
            private String reqDegreeId;
            private String comName;
            private String posName;
            private int refId;
            private int comId;
            private String jobLoc;
            private int posId;
            private String reqWorkYearDesc;
            private String reqDegreeDesc;
            /**
             * posState is a raw int, and this class gives no meaning to its values.
             */
            private int posState;
            /**
             * select starts false for every new entry and changes only through setSelect; no other
             * field depends on it.
             */
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getCollectedDate() {
                return collectedDate;
            }

            public void setCollectedDate(String collectedDate) {
                this.collectedDate = collectedDate;
            }

            public int getPosState() {
                return posState;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            public String getReqDegreeId() {
                return reqDegreeId;
            }

            public void setReqDegreeId(String reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public int getRefId() {
                return refId;
            }

            public void setRefId(int refId) {
                this.refId = refId;
            }

            public int getComId() {
                return comId;
            }

            public void setComId(int comId) {
                this.comId = comId;
            }

            public String getReqWorkYearDesc() {
                return reqWorkYearDesc;
            }

            public void setReqWorkYearDesc(String reqWorkYearDesc) {
                this.reqWorkYearDesc = reqWorkYearDesc;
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

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public String getReqDegreeDesc() {
                return reqDegreeDesc;
            }

            public void setReqDegreeDesc(String reqDegreeDesc) {
                this.reqDegreeDesc = reqDegreeDesc;
            }
        }
    }

    /**
     * code and msg are stored as given, and interpreting code is left to the caller.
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
}
