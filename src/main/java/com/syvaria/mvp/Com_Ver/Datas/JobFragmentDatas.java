/*
 * Models a paged response that lists positions: a head with a message and an int code, and a body
 * with status counts, refresh counters, paging data and a list of per-position records. At every
 * level the bean's setters store values unchanged and its getters return them, so no count, page
 * or flag is derived or checked here. Nested beans and list elements must stay serializable for
 * the whole tree to serialize. No serialization id is declared, so any field change alters the
 * computed id, and copies serialized earlier can then no longer be read.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

public class JobFragmentDatas implements Serializable {

    /**
     * Both start null, so reading body fields before setBody throws NullPointerException at the
     * call site.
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
     * The code defaults to 0 when unset, and this class cannot tell that apart from a received 0.
     */
    public static class HeadBean implements Serializable {

        private String msg;
        private int code;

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
     * The body's counters are independent ints. emPosNum is not compared with the size of posInfo,
     * and no code here relates todayRefreshTotalCount or todayRefreshTotalPosCount to canRefresh,
     * which defaults to false.
     */
    public static class BodyBean implements Serializable {

        /**
         * posStatusStaticInfo and pageInfo are nested beans that stay null until set, so reading
         * their counts needs a null check first.
         */
        private PosStatusStaticInfoBean posStatusStaticInfo;
        private int emPosNum;
        private int todayRefreshTotalCount;
        private int todayRefreshTotalPosCount;
        /**
         * allUnSubmitFlag is an int rather than a boolean; it is returned exactly as set and reads
         * 0 when unset.
         */
        private int allUnSubmitFlag;
        private PageInfoBean pageInfo;
        private boolean canRefresh;
        /**
         * posInfo is held and returned by reference. A null list stays null, so iteration needs a
         * null check, and removing items through the returned list changes this body.
         */
        private List<PosInfoBean> posInfo;

        public PosStatusStaticInfoBean getPosStatusStaticInfo() {
            return posStatusStaticInfo;
        }

        public void setPosStatusStaticInfo(PosStatusStaticInfoBean posStatusStaticInfo) {
            this.posStatusStaticInfo = posStatusStaticInfo;
        }

        public int getEmPosNum() {
            return emPosNum;
        }

        public void setEmPosNum(int emPosNum) {
            this.emPosNum = emPosNum;
        }

        public int getTodayRefreshTotalCount() {
            return todayRefreshTotalCount;
        }

        public void setTodayRefreshTotalCount(int todayRefreshTotalCount) {
            this.todayRefreshTotalCount = todayRefreshTotalCount;
        }

        public int getTodayRefreshTotalPosCount() {
            return todayRefreshTotalPosCount;
        }

        public void setTodayRefreshTotalPosCount(int todayRefreshTotalPosCount) {
            this.todayRefreshTotalPosCount = todayRefreshTotalPosCount;
        }

        public int getAllUnSubmitFlag() {
            return allUnSubmitFlag;
        }

        public void setAllUnSubmitFlag(int allUnSubmitFlag) {
            this.allUnSubmitFlag = allUnSubmitFlag;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public boolean isCanRefresh() {
            return canRefresh;
        }

        public void setCanRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
        }

        public List<PosInfoBean> getPosInfo() {
            return posInfo;
        }

        /**
         * Stores the given list reference itself, and passing null clears the records.
         */
        public void setPosInfo(List<PosInfoBean> posInfo) {
            this.posInfo = posInfo;
        }

        /**
         * Holds five status counts as separate ints that are never summed or checked against
         * posInfo. A total across statuses, for example 3 recruiting plus 2 stopped giving 5, must
         * be computed by the caller.
         */
        public static class PosStatusStaticInfoBean implements Serializable {

            private int recruitting;
            private int stopped;
            private int deleted;
            private int notPassExamine;
            private int waittingExamine;

            public int getRecruitting() {
                return recruitting;
            }

            /**
             * The setters in this bean accept any int, negatives included, because no bounds check
             * is made.
             */
            public void setRecruitting(int recruitting) {
                this.recruitting = recruitting;
            }

            public int getStopped() {
                return stopped;
            }

            public void setStopped(int stopped) {
                this.stopped = stopped;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public int getNotPassExamine() {
                return notPassExamine;
            }

            public void setNotPassExamine(int notPassExamine) {
                this.notPassExamine = notPassExamine;
            }

            public int getWaittingExamine() {
                return waittingExamine;
            }

            public void setWaittingExamine(int waittingExamine) {
                this.waittingExamine = waittingExamine;
            }
        }

        /**
         * Paging values are stored as given and never recomputed. For example, totalRow 45 with
         * pageSize 20 is not turned into totalPage 3 here, and firstRow is not derived from
         * pageNo, so inconsistent input passes through unchanged.
         */
        public static class PageInfoBean implements Serializable {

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

            /**
             * Accepts any int including 0, so code that divides by pageSize must guard against 0
             * itself.
             */
            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }
        }

        /**
         * Describes one position. Salary exists both as ints (salary, salaryMax) and as display
         * text (salaryDesc), and so do the work-year and degree requirements (reqWorkYear with
         * reqWorkYearDesc, reqDegreeId with reqDegreeDesc). Each pair is set separately and never
         * reconciled, so updating one member does not update the other.
         */
        public static class PosInfoBean implements Serializable {

            private int pCount;
            /**
             * isDeleteBySys, isFilter and isEmergency are reached through isIsX getters and setIsX
             * setters, and they default to false when unset.
             */
            private boolean isDeleteBySys;
            private int posId;
            private String reason;
            /**
             * posStatus and posType are ints passed through unchanged; nothing maps them to the
             * counters in PosStatusStaticInfoBean.
             */
            private int posStatus;
            private boolean isFilter;
            private String jobLocation;
            private String salaryDesc;
            private String postDateDesc;
            private int reqDegreeId;
            /**
             * deptPassFlag, validFlag, posRefreshFlag, checkFlag and hotFlag are ints rather than
             * booleans. They read 0 when unset, and no allowed range is enforced.
             */
            private int deptPassFlag;
            private int reqWorkYear;
            private boolean isEmergency;
            private int deptId;
            /**
             * isSelect is public with no accessor and is not transient, so it is changed by direct
             * field access and serialized with the rest of the record.
             */
            public boolean isSelect;
            private String posName;
            /**
             * salary and salaryMax are not checked against each other, so salaryMax can hold a
             * value below salary if it is received that way.
             */
            private int salary;
            private int salaryMax;
            private String deptName;
            /**
             * updateDate, postDate and endValidDate are plain strings, with no parsing or ordering
             * check here.
             */
            private String updateDate;
            private boolean emailMergeFlag;
            /**
             * hitCount and resumeDBPosCnt read 0 when unset, and their setters enforce no lower
             * bound.
             */
            private int hitCount;
            private int validFlag;
            private int resumeDBPosCnt;
            private int posRefreshFlag;
            private int checkFlag;
            private int hotFlag;
            private String postDate;
            private int receiveMicroResume;
            private String reqWorkYearDesc;
            private String reqDegreeDesc;
            /**
             * The unread and read apply counts are separate fields, so a total must be formed by
             * adding them; for example, 4 unread and 6 read give 10.
             */
            private int unreadApplyCvSum;
            private int readApplyCvSum;
            private boolean isHighSalaryJob;
            private int posType;
            /**
             * deptNameLength is stored apart from deptName, so setting deptName leaves it
             * unchanged.
             */
            private int deptNameLength;
            /**
             * comId and deptId are int identifiers that default to 0 when absent, so this class
             * cannot tell a 0 apart from a missing value.
             */
            private int comId;
            private String endValidDate;
            public int getUnreadApplyCvSum() {
                return unreadApplyCvSum;
            }

            public void setUnreadApplyCvSum(int unreadApplyCvSum) {
                this.unreadApplyCvSum = unreadApplyCvSum;
            }

            public String getReqWorkYearDesc() {
                return reqWorkYearDesc;
            }

            public void setReqWorkYearDesc(String reqWorkYearDesc) {
                this.reqWorkYearDesc = reqWorkYearDesc;
            }

            public String getReqDegreeDesc() {
                return reqDegreeDesc;
            }

            public void setReqDegreeDesc(String reqDegreeDesc) {
                this.reqDegreeDesc = reqDegreeDesc;
            }

            /**
             * Unlike the isIsX accessors above, this pair is named isHighSalaryJob and
             * setHighSalaryJob, and callers must use each name exactly as declared.
             */
            public boolean isHighSalaryJob() {
                return isHighSalaryJob;
            }

            public void setHighSalaryJob(boolean highSalaryJob) {
                isHighSalaryJob = highSalaryJob;
            }

            public String getPosName() {
                return posName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public int getReadApplyCvSum() {
                return readApplyCvSum;
            }

            public void setReadApplyCvSum(int readApplyCvSum) {
                this.readApplyCvSum = readApplyCvSum;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getSalaryDesc() {
                return salaryDesc;
            }

            public void setSalaryDesc(String salaryDesc) {
                this.salaryDesc = salaryDesc;
            }

            public boolean isIsEmergency() {
                return isEmergency;
            }

            public void setIsEmergency(boolean isEmergency) {
                this.isEmergency = isEmergency;
            }

            public int getDeptPassFlag() {
                return deptPassFlag;
            }

            public void setDeptPassFlag(int deptPassFlag) {
                this.deptPassFlag = deptPassFlag;
            }

            public int getReqDegreeId() {
                return reqDegreeId;
            }

            public void setReqDegreeId(int reqDegreeId) {
                this.reqDegreeId = reqDegreeId;
            }

            public String getPostDateDesc() {
                return postDateDesc;
            }

            public void setPostDateDesc(String postDateDesc) {
                this.postDateDesc = postDateDesc;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public void setJobLocation(String jobLocation) {
                this.jobLocation = jobLocation;
            }

            public boolean isIsFilter() {
                return isFilter;
            }

            public void setIsFilter(boolean isFilter) {
                this.isFilter = isFilter;
            }

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public int getPosStatus() {
                return posStatus;
            }

            public void setPosStatus(int posStatus) {
                this.posStatus = posStatus;
            }

            /**
             * pCount is reached through getPCount and setPCount, with an upper-case P.
             */
            public int getPCount() {
                return pCount;
            }

            public void setPCount(int pCount) {
                this.pCount = pCount;
            }

            public boolean isIsDeleteBySys() {
                return isDeleteBySys;
            }

            public void setIsDeleteBySys(boolean isDeleteBySys) {
                this.isDeleteBySys = isDeleteBySys;
            }

            public int getReqWorkYear() {
                return reqWorkYear;
            }

            public void setReqWorkYear(int reqWorkYear) {
                this.reqWorkYear = reqWorkYear;
            }

            public int getSalary() {
                return salary;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public int getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(int salaryMax) {
                this.salaryMax = salaryMax;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public boolean isEmailMergeFlag() {
                return emailMergeFlag;
            }

            public void setEmailMergeFlag(boolean emailMergeFlag) {
                this.emailMergeFlag = emailMergeFlag;
            }

            public int getHitCount() {
                return hitCount;
            }

            public void setHitCount(int hitCount) {
                this.hitCount = hitCount;
            }

            public int getValidFlag() {
                return validFlag;
            }

            public void setValidFlag(int validFlag) {
                this.validFlag = validFlag;
            }

            public int getResumeDBPosCnt() {
                return resumeDBPosCnt;
            }

            public void setResumeDBPosCnt(int resumeDBPosCnt) {
                this.resumeDBPosCnt = resumeDBPosCnt;
            }

            public int getPosType() {
                return posType;
            }

            public void setPosType(int posType) {
                this.posType = posType;
            }

            public int getDeptNameLength() {
                return deptNameLength;
            }

            public void setDeptNameLength(int deptNameLength) {
                this.deptNameLength = deptNameLength;
            }

            public int getComId() {
                return comId;
            }

            public void setComId(int comId) {
                this.comId = comId;
            }

            public String getEndValidDate() {
                return endValidDate;
            }

            public void setEndValidDate(String endValidDate) {
                this.endValidDate = endValidDate;
            }

            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public int getPosRefreshFlag() {
                return posRefreshFlag;
            }

            public void setPosRefreshFlag(int posRefreshFlag) {
                this.posRefreshFlag = posRefreshFlag;
            }

            public int getHotFlag() {
                return hotFlag;
            }

            public void setHotFlag(int hotFlag) {
                this.hotFlag = hotFlag;
            }

            public int getCheckFlag() {
                return checkFlag;
            }

            public void setCheckFlag(int checkFlag) {
                this.checkFlag = checkFlag;
            }

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

            /**
             * Like the other int fields, this value is returned exactly as last set, with no
             * conversion.
             */
            public int getReceiveMicroResume() {
                return receiveMicroResume;
            }

            public void setReceiveMicroResume(int receiveMicroResume) {
                this.receiveMicroResume = receiveMicroResume;
            }
        }
    }
}
