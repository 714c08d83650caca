/*
 * Holds a response made of a head, with an int code and a String msg, and a body that carries a
 * keyWord, the four fields dbType, source, dirFlag and groupsRefId, and a list of row records.
 * Each row repeats those four fields, and the body and row copies are stored separately with no
 * link between them. Each type is a mutable holder whose getters return what the setters last
 * stored, and unset fields read null, 0 or false. Its nested classes share names with those in
 * NoViewDatas but are different types, so values pass between the two only by copying field by
 * field.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

public class ResumeDataForIm {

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
     * Body-level values are not pushed into the rows: setting dbType here to 2 leaves each row's
     * dbType as it was.
     */
    public static class BodyBean {

        /**
         * Kept as given, including null or empty; nothing trims or filters it.
         */
        private String keyWord;
        private int dbType;
        private int source;
        private String dirFlag;
        private int groupsRefId;
        private List<RowsBean> rows;

        public int getGroupsRefId() {
            return groupsRefId;
        }

        public void setGroupsRefId(int groupsRefId) {
            this.groupsRefId = groupsRefId;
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

        public int getDbType() {
            return dbType;
        }

        public void setDbType(int dbType) {
            this.dbType = dbType;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        /**
         * Returns the stored list reference, not a copy, so callers that add or remove rows change
         * this body's list directly; a null result means rows was never set.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Shares most fields with the rows in NoViewDatas. Only this type has updateTime,
         * fullUpdateTime, refId, isDisplayPhoto and email, and it lacks hasPhoto, referenceDbId,
         * isOnline, encodedResumeId, resumeStatus and fullOperationTime, so converting between the
         * two must handle those fields by hand.
         */
        public static class RowsBean {

            private String perResumeId;
            private String summary;//简历概要
            /**
             * updateTime and fullUpdateTime are two separate Strings; neither is derived from the
             * other or from operationTime, and no format is checked.
             */
            private String updateTime;
            private String fullUpdateTime;
            private String referenceId;
            private String lastPosition;//现居职位
            private String lastWorkBeginDate;//最近一份工作开始时间
            private String lastWorkEndDate;//最近一份工作结束时间
            private int dbType;
            private boolean isDownload;//是否下载，下载标签
            /**
             * A long, unlike the int referenceDbId in the NoViewDatas rows and the String
             * referenceId here. An int copied in widens without loss, but putting refId into an
             * int field takes a narrowing cast.
             */
            private long refId;
            private int viewed;//是否已读，已读标签
            private String highestSchool;//最高学历学校
            private String highestEduEndDate;//最高学历结束时间
            private String summaryDuration;
            private String dirFlag;
            private List<String> labels;//最近一份工作标签
            private List<String> jobFunDescs;//工种
            private String operationTime;
            private String displayName;
            private String lastComName;//最近这份工作公司
            private String highestEduBeginDate;
            private String highestDegree;//最高学历
            private String profilePhoto;
            /**
             * Its accessors are isIsDisplayPhoto() and setIsDisplayPhoto(). It is only a flag:
             * getProfilePhoto returns the stored value whatever it says.
             */
            private boolean isDisplayPhoto;
            /**
             * A plain String with no format check, returned as stored and null when unset.
             */
            private String email;
            private int source;//简历来源
            /**
             * As with the photo flag, getLastComName returns the name regardless of this value.
             */
            private boolean displayLastComName;
            private int arrangePositionId;

            /**
             * A row-level copy, separate from the body's groupsRefId, so the two can hold
             * different values.
             */
            private int groupsRefId;
            public int getGroupsRefId() {
                return groupsRefId;
            }

            public void setGroupsRefId(int groupsRefId) {
                this.groupsRefId = groupsRefId;
            }
            /**
             * Because these accessors are isIsDownload() and setIsDownload(), the bean property is
             * named isDownload, whereas the same field in the NoViewDatas rows is exposed as
             * download.
             */
            public boolean isIsDownload() {
                return isDownload;
            }

            public void setIsDownload(boolean download) {
                isDownload = download;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }

            public long getRefId() {
                return refId;
            }

            public void setRefId(long refId) {
                this.refId = refId;
            }

            public String getHighestEduEndDate() {
                return highestEduEndDate;
            }

            public void setHighestEduEndDate(String highestEduEndDate) {
                this.highestEduEndDate = highestEduEndDate;
            }

            public String getDirFlag() {
                return dirFlag;
            }

            public void setDirFlag(String dirFlag) {
                this.dirFlag = dirFlag;
            }

            public String getFullUpdateTime() {
                return fullUpdateTime;
            }

            public void setFullUpdateTime(String fullUpdateTime) {
                this.fullUpdateTime = fullUpdateTime;
            }

            public int getArrangePositionId() {
                return arrangePositionId;
            }

            public void setArrangePositionId(int arrangePositionId) {
                this.arrangePositionId = arrangePositionId;
            }

            public boolean isDisplayLastComName() {
                return displayLastComName;
            }

            public void setDisplayLastComName(boolean displayLastComName) {
                this.displayLastComName = displayLastComName;
            }

            public String getLastComName() {
                return lastComName;
            }

            public void setLastComName(String lastComName) {
                this.lastComName = lastComName;
            }






            public String getHighestDegree() {
                return highestDegree;
            }

            public void setHighestDegree(String highestDegree) {
                this.highestDegree = highestDegree;
            }

            public String getHighestEduBeginDate() {
                return highestEduBeginDate;
            }

            public void setHighestEduBeginDate(String highestEduBeginDate) {
                this.highestEduBeginDate = highestEduBeginDate;
            }

            public String getProfilePhoto() {
                return profilePhoto;
            }

            public void setProfilePhoto(String profilePhoto) {
                this.profilePhoto = profilePhoto;
            }

            public int getDbType() {
                return dbType;
            }

            public void setDbType(int dbType) {
                this.dbType = dbType;
            }

            public String getHighestSchool() {
                return highestSchool;
            }

            public void setHighestSchool(String highestSchool) {
                this.highestSchool = highestSchool;
            }

            public String getLastPosition() {
                return lastPosition;
            }

            public void setLastPosition(String lastPosition) {
                this.lastPosition = lastPosition;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * An int, so callers test a number rather than a boolean; no range is enforced.
             */
            public int getViewed() {
                return viewed;
            }

            public void setViewed(int viewed) {
                this.viewed = viewed;
            }

            public String getReferenceId() {
                return referenceId;
            }

            public void setReferenceId(String referenceId) {
                this.referenceId = referenceId;
            }

            public String getLastWorkEndDate() {
                return lastWorkEndDate;
            }

            public void setLastWorkEndDate(String lastWorkEndDate) {
                this.lastWorkEndDate = lastWorkEndDate;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getPerResumeId() {
                return perResumeId;
            }

            public void setPerResumeId(String perResumeId) {
                this.perResumeId = perResumeId;
            }

            public boolean isIsDisplayPhoto() {
                return isDisplayPhoto;
            }

            public void setIsDisplayPhoto(boolean displayPhoto) {
                isDisplayPhoto = displayPhoto;
            }

            public String getLastWorkBeginDate() {
                return lastWorkBeginDate;
            }

            public void setLastWorkBeginDate(String lastWorkBeginDate) {
                this.lastWorkBeginDate = lastWorkBeginDate;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getSummaryDuration() {
                return summaryDuration;
            }

            public void setSummaryDuration(String summaryDuration) {
                this.summaryDuration = summaryDuration;
            }

            /**
             * Returns the stored list reference, or null when unset; edits through it change this
             * row, and the same holds for getLabels below.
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
     * Same two fields as the HeadBean in NoViewDatas but a separate type. An unset code reads 0,
     * which callers cannot tell apart from a code explicitly set to 0.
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
