/*
 * Holds a nested record: a head with an integer code and message, and a body whose
 * recommendResumes part carries a success flag and a list of rows. Each row is a flat bean of
 * profile, education, last-job and timing fields plus two string lists. Reaching one row takes the
 * path body, then recommendResumes, then rows, then an index, and every link is null until set, so
 * readers check each step. The methods only read or write one field each; nothing is validated,
 * sorted or copied.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

public class MoreResumeDatas {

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
     * code defaults to 0 and msg to null; nothing here relates code to the success flag inside
     * RecommendResumesBean, so the two are read separately.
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
        private RecommendResumesBean recommendResumes;

        public RecommendResumesBean getRecommendResumes() {
            return recommendResumes;
        }

        public void setRecommendResumes(RecommendResumesBean recommendResumes) {
            this.recommendResumes = recommendResumes;
        }

        public static class RecommendResumesBean {

            /**
             * success and rows are set independently, so success may be true while rows is null or
             * empty; callers iterating rows still need a null check.
             */
            private boolean success;
            private List<RowsBean> rows;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            /**
             * Returns the stored list itself, so adding or removing items through it changes this
             * bean.
             */
            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {

                /**
                 * Typed long rather than int, so ids above 2147483647 fit; narrowing it to int
                 * would wrap such values.
                 */
                private long referenceId;
                private String profilePhoto;
                /**
                 * The getter is isIsDisplayPhoto, so under JavaBeans naming the boolean property
                 * seen by introspection is isDisplayPhoto: the is prefix is stripped, leaving
                 * IsDisplayPhoto, which is then decapitalized, matching the field name.
                 */
                private boolean isDisplayPhoto;
                private String displayName;
                private String summary;
                private String summaryDuration;
                private String operationTime;
                /**
                 * Dates and times in this bean are Strings with no parsing or ordering check, so a
                 * begin date later than its end date is stored as given.
                 */
                private String highestEduBeginDate;
                private String highestEduEndDate;
                private String highestSchool;
                private String highestDegree;
                private String lastWorkBeginDate;
                private String lastWorkEndDate;
                private String lastComName;
                /**
                 * Stored beside lastComName but does not clear or hide it; both are returned as
                 * set.
                 */
                private boolean displayLastComName;
                private String lastPosition;
                private String updateTime;
                /**
                 * An int, not a boolean, so values other than 0 and 1 are kept as given; it reads
                 * 0 when never set.
                 */
                private int viewed;
                /**
                 * jobFunDescs and labels are null until set and keep the caller's list reference,
                 * so later edits to that list show through the getters; duplicates are kept.
                 */
                private List<String> jobFunDescs;
                private List<String> labels;

                public String getOperationTime() {
                    return operationTime;
                }

                public void setOperationTime(String operationTime) {
                    this.operationTime = operationTime;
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

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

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

                public long getReferenceId() {
                    return referenceId;
                }

                public void setReferenceId(long referenceId) {
                    this.referenceId = referenceId;
                }

                public boolean isDisplayLastComName() {
                    return displayLastComName;
                }

                public void setDisplayLastComName(boolean displayLastComName) {
                    this.displayLastComName = displayLastComName;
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

                /**
                 * Returns false both for an explicit false and for a row whose flag was never set.
                 */
                public boolean isIsDisplayPhoto() {
                    return isDisplayPhoto;
                }

                public void setIsDisplayPhoto(boolean isDisplayPhoto) {
                    this.isDisplayPhoto = isDisplayPhoto;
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

                public List<String> getJobFunDescs() {
                    return jobFunDescs;
                }

                public void setJobFunDescs(List<String> jobFunDescs) {
                    this.jobFunDescs = jobFunDescs;
                }

                public List<String> getLabels() {
                    return labels;
                }

                /**
                 * Stores the reference without copying; passing null makes getLabels return null
                 * rather than an empty list.
                 */
                public void setLabels(List<String> labels) {
                    this.labels = labels;
                }
            }
        }
    }
}
