/*
 * Holds one response made of a head, with an int code and a String msg, and a body that groups
 * paging figures, nine int tallies and a list of row records. Each type is a mutable holder with a
 * default no-argument constructor and a getter and setter for each field. Nothing computes, checks
 * or links values, so callers can read head, body, page, titleNums and rows in any order. Fields
 * never set keep Java defaults: null for objects and lists, 0 for ints and false for booleans.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Both parts start as null, so a chain such as getBody().getRows() works only once a body has been
 * set.
 */
public class NoViewDatas {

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
     * Its three parts are independent references, so a body can carry rows without page or
     * titleNums, and those two getters then return null.
     */
    public static class BodyBean {

        private PageBean page;
        private TitleNumsBean titleNums;
        private List<RowsBean> rows;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public TitleNumsBean getTitleNums() {
            return titleNums;
        }

        public void setTitleNums(TitleNumsBean titleNums) {
            this.titleNums = titleNums;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this body; a null list and an empty list are different states the caller
         * has to tell apart.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Four plain ints with no link between them. totalPage is not derived from totalRow and
         * pageSize: with totalRow 45 and pageSize 10, totalPage still reads 0 until setTotalPage
         * is called, for example with 5.
         */
        public static class PageBean {

            private int pageSize;
            /**
             * No range is enforced, so a negative value or one above totalPage is stored as given,
             * and whether numbering starts at 0 or 1 is left to whoever fills it.
             */
            private int currentPage;
            private int totalRow;
            private int totalPage;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getTotalRow() {
                return totalRow;
            }

            public void setTotalRow(int totalRow) {
                this.totalRow = totalRow;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }

        /**
         * Nine separate int tallies that nothing sums or compares, so total and all stay 0 unless
         * set and are not recomputed when unfit, pending, viewed or the others change.
         */
        public static class TitleNumsBean {

            private int unfit;
            private int rate;
            private int pending;
            private int inviteAll;
            private int total;
            /**
             * unview here and viewed below are set independently, and setting one does not change
             * the other.
             */
            private int unview;
            private int all;
            private int invite;
            private int viewed;

            public int getUnfit() {
                return unfit;
            }

            public void setUnfit(int unfit) {
                this.unfit = unfit;
            }

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public int getPending() {
                return pending;
            }

            public void setPending(int pending) {
                this.pending = pending;
            }

            public int getInviteAll() {
                return inviteAll;
            }

            public void setInviteAll(int inviteAll) {
                this.inviteAll = inviteAll;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getUnview() {
                return unview;
            }

            public void setUnview(int unview) {
                this.unview = unview;
            }

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getInvite() {
                return invite;
            }

            public void setInvite(int invite) {
                this.invite = invite;
            }

            public int getViewed() {
                return viewed;
            }

            public void setViewed(int viewed) {
                this.viewed = viewed;
            }
        }

        /**
         * One record in rows. Text fields, including every date and time, are kept as raw Strings
         * with no parsing or format check, so comparing or sorting them by date is left to the
         * caller. Ints such as dbType, source, viewed and resumeStatus hold whatever code was set,
         * with no range check.
         */
        public static class RowsBean {

            private String perResumeId;
            private String summary;
            private String lastWorkEndDate;
            private int dbType;
            private String lastWorkBeginDate;
            private String displayName;
            private String lastComName;
            private int arrangePositionId;
            private String referenceId;
            private int viewed;
            /**
             * The field is named isDownload, but its accessors are isDownload() and setDownload(),
             * so under JavaBeans naming the property is download; tools that map properties by
             * accessor name see it under that name.
             */
            private boolean isDownload;
            private boolean hasPhoto;
            private int source;
            private String profilePhoto;
            /**
             * An int, while referenceId above is a String; the two are kept separately and nothing
             * converts one into the other.
             */
            private int referenceDbId;
            private String summaryDuration;
            private boolean displayLastComName;
            /**
             * Its accessors are isIsOnline() and setIsOnline(), which gives the bean property name
             * isOnline, unlike isDownload, whose property is download.
             */
            private boolean isOnline;
            private String highestDegree;
            private String lastPosition;
            /**
             * Stored as a second String beside perResumeId; nothing here derives one from the
             * other.
             */
            private String encodedResumeId;
            private int resumeStatus;
            /**
             * The list fields jobFunDescs and labels start as null, not empty, so callers check
             * for null before iterating them.
             */
            private List<String> jobFunDescs;


            private String highestSchool;//最高学历学校
            private String highestEduEndDate;
            private String highestEduBeginDate;
            private List<String> labels;//最近一份工作标签
            private String operationTime;
            private String dirFlag;
            private String fullOperationTime;
            /**
             * An int here, while refId in the rows of ResumeDataForIm is a long; a value above
             * Integer.MAX_VALUE cannot be held in this field.
             */
            private int groupsRefId;

            public int getGroupsRefId() {
                return groupsRefId;
            }

            public void setGroupsRefId(int groupsRefId) {
                this.groupsRefId = groupsRefId;
            }

            public boolean isDownload() {
                return isDownload;
            }

            public void setDownload(boolean download) {
                isDownload = download;
            }

            public int getResumeStatus() {
                return resumeStatus;
            }

            public void setResumeStatus(int resumeStatus) {
                this.resumeStatus = resumeStatus;
            }

            public int getDbType() {
                return dbType;
            }

            public void setDbType(int dbType) {
                this.dbType = dbType;
            }

            public int getArrangePositionId() {
                return arrangePositionId;
            }

            public void setArrangePositionId(int arrangePositionId) {
                this.arrangePositionId = arrangePositionId;
            }

            public String getPerResumeId() {
                return perResumeId;
            }

            public void setPerResumeId(String perResumeId) {
                this.perResumeId = perResumeId;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public String getDirFlag() {
                return dirFlag;
            }

            public void setDirFlag(String dirFlag) {
                this.dirFlag = dirFlag;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getLastPosition() {
                return lastPosition;
            }

            public void setLastPosition(String lastPosition) {
                this.lastPosition = lastPosition;
            }

            public String getHighestSchool() {
                return highestSchool;
            }

            public void setHighestSchool(String highestSchool) {
                this.highestSchool = highestSchool;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }

            /**
             * An int rather than a boolean, so callers compare a number. TitleNumsBean has its own
             * viewed tally, and this value does not feed it.
             */
            public int getViewed() {
                return viewed;
            }

            public void setViewed(int viewed) {
                this.viewed = viewed;
            }

            public String getHighestEduEndDate() {
                return highestEduEndDate;
            }

            public void setHighestEduEndDate(String highestEduEndDate) {
                this.highestEduEndDate = highestEduEndDate;
            }

            public String getReferenceId() {
                return referenceId;
            }

            public void setReferenceId(String referenceId) {
                this.referenceId = referenceId;
            }

            /**
             * Only a flag: getLastComName returns the stored name whatever this is set to, so
             * hiding the company name is up to the caller.
             */
            public boolean isDisplayLastComName() {
                return displayLastComName;
            }

            public void setDisplayLastComName(boolean displayLastComName) {
                this.displayLastComName = displayLastComName;
            }

            public boolean isIsOnline() {
                return isOnline;
            }

            public void setIsOnline(boolean online) {
                isOnline = online;
            }

            public String getEncodedResumeId() {
                return encodedResumeId;
            }

            public void setEncodedResumeId(String encodedResumeId) {
                this.encodedResumeId = encodedResumeId;
            }

            public String getLastWorkEndDate() {
                return lastWorkEndDate;
            }

            public void setLastWorkEndDate(String lastWorkEndDate) {
                this.lastWorkEndDate = lastWorkEndDate;
            }

            public String getLastComName() {
                return lastComName;
            }

            public void setLastComName(String lastComName) {
                this.lastComName = lastComName;
            }

            public boolean isHasPhoto() {
                return hasPhoto;
            }

            public void setHasPhoto(boolean hasPhoto) {
                this.hasPhoto = hasPhoto;
            }

            public int getReferenceDbId() {
                return referenceDbId;
            }

            public void setReferenceDbId(int referenceDbId) {
                this.referenceDbId = referenceDbId;
            }

            public String getHighestEduBeginDate() {
                return highestEduBeginDate;
            }

            public void setHighestEduBeginDate(String highestEduBeginDate) {
                this.highestEduBeginDate = highestEduBeginDate;
            }

            public String getHighestDegree() {
                return highestDegree;
            }

            public void setHighestDegree(String highestDegree) {
                this.highestDegree = highestDegree;
            }

            public String getProfilePhoto() {
                return profilePhoto;
            }

            public void setProfilePhoto(String profilePhoto) {
                this.profilePhoto = profilePhoto;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getLastWorkBeginDate() {
                return lastWorkBeginDate;
            }

            public void setLastWorkBeginDate(String lastWorkBeginDate) {
                this.lastWorkBeginDate = lastWorkBeginDate;
            }



            public String getSummaryDuration() {
                return summaryDuration;
            }

            public void setSummaryDuration(String summaryDuration) {
                this.summaryDuration = summaryDuration;
            }

            public String getFullOperationTime() {
                return fullOperationTime;
            }

            public void setFullOperationTime(String fullOperationTime) {
                this.fullOperationTime = fullOperationTime;
            }

            /**
             * Returns the stored list reference, so edits through it change this row; the same
             * holds for getLabels below.
             */
            public List<String> getJobFunDescs() {
                return jobFunDescs;
            }

            public void setJobFunDescs(List<String> jobFunDescs) {
                this.jobFunDescs = jobFunDescs;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }
        }
    }

    /**
     * Carries only a status code and a message; nothing here decides which code counts as success,
     * so callers compare getCode against their own expected value. An unset code reads 0 and an
     * unset msg reads null.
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
