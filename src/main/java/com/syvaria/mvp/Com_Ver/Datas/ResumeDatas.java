/*
 * Holds a response as a tree of mutable beans. A head carries an int code and a message. A body
 * carries four counters plus a recommendResumes page, whose rows list holds one RowsBean per
 * entry. Every class in the tree implements Serializable, so a filled instance can go through Java
 * serialization as one object graph, but only if each List stored in it is itself a serializable
 * implementation. Nothing is computed or checked: each getter returns exactly what its setter last
 * stored, or the Java default (null, 0 or false) when nothing was set.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container whose head and body are set independently, so either may be null; code that
 * reads getBody().getRecommendResumes().getRows() has to check every step for null.
 */
public class ResumeDatas implements Serializable
{
    private HeadBean head;
    private BodyBean body;

    /**
     * Returns the stored HeadBean reference itself, so changes made through the returned object
     * show up in this container.
     */
    public HeadBean getHead()
    {
        return head;
    }

    /**
     * Keeps the given reference as is; passing null clears the head.
     */
    public void setHead(HeadBean head)
    {
        this.head = head;
    }

    public BodyBean getBody()
    {
        return body;
    }

    /**
     * Keeps the given reference as is; passing null clears the body and with it the whole
     * recommendation page.
     */
    public void setBody(BodyBean body)
    {
        this.body = body;
    }

    /**
     * Status part of the response; an unset code reads as 0, which a caller cannot tell apart from
     * a stored 0, and an unset msg reads as null.
     */
    public static class HeadBean implements Serializable
    {
        private int code;
        private String msg;

        public int getCode()
        {
            return code;
        }

        public void setCode(int code)
        {
            this.code = code;
        }

        public String getMsg()
        {
            return msg;
        }

        public void setMsg(String msg)
        {
            this.msg = msg;
        }
    }

    /**
     * Counters plus the recommendation page; the four int counters default to 0 and accept any
     * int, including negatives, because the setters do no range checks.
     */
    public static class BodyBean implements Serializable
    {
        private int applyUnViewNum;
        private int recommendUnViewNum;
        private int todayInterviewNum;
        private int thisWeekInterviewNum;
        /**
         * May be null even when the counters are filled; the counters are separate fields and are
         * never derived from the rows below.
         */
        private RecommendResumesBean recommendResumes;

        public int getApplyUnViewNum()
        {
            return applyUnViewNum;
        }

        public void setApplyUnViewNum(int applyUnViewNum)
        {
            this.applyUnViewNum = applyUnViewNum;
        }

        public int getRecommendUnViewNum()
        {
            return recommendUnViewNum;
        }

        public void setRecommendUnViewNum(int recommendUnViewNum)
        {
            this.recommendUnViewNum = recommendUnViewNum;
        }

        public int getTodayInterviewNum()
        {
            return todayInterviewNum;
        }

        public void setTodayInterviewNum(int todayInterviewNum)
        {
            this.todayInterviewNum = todayInterviewNum;
        }

        public int getThisWeekInterviewNum()
        {
            return thisWeekInterviewNum;
        }

        public void setThisWeekInterviewNum(int thisWeekInterviewNum)
        {
            this.thisWeekInterviewNum = thisWeekInterviewNum;
        }

        public RecommendResumesBean getRecommendResumes()
        {
            return recommendResumes;
        }

        public void setRecommendResumes(RecommendResumesBean recommendResumes)
        {
            this.recommendResumes = recommendResumes;
        }


        /**
         * One page of results. pageSize and totalRow are stored independently of rows, so
         * rows.size() need not match either. For example, totalRow 57 with pageSize 10 still
         * allows a rows list of any length, and a page count has to be worked out by the caller,
         * as (57 + 10 - 1) / 10 = 6.
         */
        public static class RecommendResumesBean implements Serializable
        {
            /**
             * Holds string ids kept apart from rows; nothing here keeps this list in step with the
             * perResumeId values of the rows.
             */
            private List<String> remainResumeIds;
            private int pageSize;
            /**
             * Defaults to false when never set, so an unset flag reads the same as an explicit
             * false.
             */
            private boolean success;
            private int totalRow;
            private List<RowsBean> rows;


            /**
             * Returns the stored list itself, or null if none was set; adding to or removing from
             * it changes this bean's contents.
             */
            public List<String> getRemainResumeIds()
            {
                return remainResumeIds;
            }

            /**
             * Keeps the caller's list reference, so later changes by the caller show through here;
             * the list must be a serializable implementation for the whole object graph to
             * serialize.
             */
            public void setRemainResumeIds(List<String> remainResumeIds)
            {
                this.remainResumeIds = remainResumeIds;
            }

            public int getPageSize()
            {
                return pageSize;
            }

            public void setPageSize(int pageSize)
            {
                this.pageSize = pageSize;
            }

            public boolean isSuccess()
            {
                return success;
            }

            public void setSuccess(boolean success)
            {
                this.success = success;
            }

            /**
             * Returns the stored total, which may differ from getRows().size() since the two are
             * set separately.
             */
            public int getTotalRow()
            {
                return totalRow;
            }

            public void setTotalRow(int totalRow)
            {
                this.totalRow = totalRow;
            }

            /**
             * Returns the stored list or null; an unset list is null rather than empty, so callers
             * must check before iterating.
             */
            public List<RowsBean> getRows()
            {
                return rows;
            }

            /**
             * Stores the reference without copying, with the same ownership and serialization rule
             * as setRemainResumeIds.
             */
            public void setRows(List<RowsBean> rows)
            {
                this.rows = rows;
            }

            /**
             * One row entry: a flat set of strings, ints, booleans and two string lists. Times
             * such as operationTime and updateTime, as well as viewed, are kept as strings, so any
             * parsing or comparison happens in the calling code, not here.
             */
            public static class RowsBean implements Serializable
            {
                private String resumeDynamic;
                private boolean positionRecommend;
                private String groupsRefId;
                private String summary;
                /**
                 * resumeStatus, dbType and source are plain ints; this class defines no constants
                 * for them and accepts any value, with 0 when unset.
                 */
                private int resumeStatus;
                private String operationTime;
                private String summaryDuration;
                private int dbType;
                private int arrangePositionId;
                private String perResumeId;
                private int source;
                private String dirFlag;
                private String referenceId;
                private String updateTime;
                private String lastPosition;
                private String lastComName;
                private String highestDegree;
                private String highestSchool;
                private String viewed;
                private String displayName;
                /**
                 * Both boolean fields start with is, so their accessors come out as
                 * isIsDisplayPhoto, setIsDisplayPhoto, isIsOnline and setIsOnline; renaming the
                 * fields or accessors changes the bean property names seen by any reflection-based
                 * mapping.
                 */
                private boolean isDisplayPhoto;
                private boolean isOnline;
                private String profilePhoto;
                /**
                 * Both lists are null rather than empty when never set.
                 */
                private List<String> labels;
                private List<String> jobFunDescs;

                public String getResumeDynamic()
                {
                    return resumeDynamic;
                }

                public void setResumeDynamic(String resumeDynamic)
                {
                    this.resumeDynamic = resumeDynamic;
                }


                public boolean isPositionRecommend()
                {
                    return positionRecommend;
                }

                public void setPositionRecommend(boolean positionRecommend)
                {
                    this.positionRecommend = positionRecommend;
                }

                public String getGroupsRefId()
                {
                    return groupsRefId;
                }

                public void setGroupsRefId(String groupsRefId)
                {
                    this.groupsRefId = groupsRefId;
                }

                public String getSummary()
                {
                    return summary;
                }

                public void setSummary(String summary)
                {
                    this.summary = summary;
                }

                public int getResumeStatus()
                {
                    return resumeStatus;
                }

                public void setResumeStatus(int resumeStatus)
                {
                    this.resumeStatus = resumeStatus;
                }

                public String getOperationTime()
                {
                    return operationTime;
                }

                public void setOperationTime(String operationTime)
                {
                    this.operationTime = operationTime;
                }

                public String getSummaryDuration()
                {
                    return summaryDuration;
                }

                public void setSummaryDuration(String summaryDuration)
                {
                    this.summaryDuration = summaryDuration;
                }

                public int getDbType()
                {
                    return dbType;
                }

                public void setDbType(int dbType)
                {
                    this.dbType = dbType;
                }

                public int getArrangePositionId()
                {
                    return arrangePositionId;
                }

                public void setArrangePositionId(int arrangePositionId)
                {
                    this.arrangePositionId = arrangePositionId;
                }

                public String getPerResumeId()
                {
                    return perResumeId;
                }

                public void setPerResumeId(String perResumeId)
                {
                    this.perResumeId = perResumeId;
                }

                public int getSource()
                {
                    return source;
                }

                public void setSource(int source)
                {
                    this.source = source;
                }

                public String getDirFlag()
                {
                    return dirFlag;
                }

                public void setDirFlag(String dirFlag)
                {
                    this.dirFlag = dirFlag;
                }

                public String getReferenceId()
                {
                    return referenceId;
                }

                public void setReferenceId(String referenceId)
                {
                    this.referenceId = referenceId;
                }

                public String getUpdateTime()
                {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime)
                {
                    this.updateTime = updateTime;
                }

                public String getLastPosition()
                {
                    return lastPosition;
                }

                public void setLastPosition(String lastPosition)
                {
                    this.lastPosition = lastPosition;
                }

                public String getLastComName()
                {
                    return lastComName;
                }

                public void setLastComName(String lastComName)
                {
                    this.lastComName = lastComName;
                }

                public String getHighestDegree()
                {
                    return highestDegree;
                }

                public void setHighestDegree(String highestDegree)
                {
                    this.highestDegree = highestDegree;
                }

                public String getHighestSchool()
                {
                    return highestSchool;
                }

                public void setHighestSchool(String highestSchool)
                {
                    this.highestSchool = highestSchool;
                }

                public String getViewed()
                {
                    return viewed;
                }

                public void setViewed(String viewed)
                {
                    this.viewed = viewed;
                }

                public String getDisplayName()
                {
                    return displayName;
                }

                public void setDisplayName(String displayName)
                {
                    this.displayName = displayName;
                }

                /**
                 * Returns the stored flag, false when never set.
                 */
                public boolean isIsDisplayPhoto()
                {
                    return isDisplayPhoto;
                }

                public void setIsDisplayPhoto(boolean isDisplayPhoto)
                {
                    this.isDisplayPhoto = isDisplayPhoto;
                }

                public boolean isIsOnline()
                {
                    return isOnline;
                }

                public void setIsOnline(boolean isOnline)
                {
                    this.isOnline = isOnline;
                }

                public String getProfilePhoto()
                {
                    return profilePhoto;
                }

                public void setProfilePhoto(String profilePhoto)
                {
                    this.profilePhoto = profilePhoto;
                }

                /**
                 * Returns the stored list reference or null, so callers must check for null before
                 * iterating.
                 */
                public List<String> getLabels()
                {
                    return labels;
                }

                public void setLabels(List<String> labels)
                {
                    this.labels = labels;
                }

                public List<String> getJobFunDescs()
                {
                    return jobFunDescs;
                }

                /**
                 * Stores the reference without copying, so the caller and this row share one list.
                 */
                public void setJobFunDescs(List<String> jobFunDescs)
                {
                    this.jobFunDescs = jobFunDescs;
                }
            }
        }
    }
}
