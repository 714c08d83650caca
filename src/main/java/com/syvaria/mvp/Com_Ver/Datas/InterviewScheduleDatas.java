package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `interview` (package `/company/resumeStore`), parsed by Gson.
 */
public class InterviewScheduleDatas {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean {

        private PageBean page;
        private List<RowsBean> rows;
        private String statistics;

        public PageBean getPage() {
            return page;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public String getStatistics() {
            return statistics;
        }

        public static class PageBean {

            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class RowsBean {

            private int arrangePositionId;
            private int dbType;
            private String dirFlag;
            private String interviewBeginDate;
            private String interviewEndDate;
            private String interviewPosition;
            private String labelsStl;
            private String perName;
            private String perResumeId;
            private String profilePhoto;
            private String referenceId;
            private int resumeStatus;
            private int score;
            private int source;
            private int status;
            private String title;

            public int getArrangePositionId() {
                return arrangePositionId;
            }

            public int getDbType() {
                return dbType;
            }

            public String getDirFlag() {
                return dirFlag;
            }

            public String getInterviewBeginDate() {
                return interviewBeginDate;
            }

            public String getInterviewEndDate() {
                return interviewEndDate;
            }

            public String getInterviewPosition() {
                return interviewPosition;
            }

            public String getLabelsStl() {
                return labelsStl;
            }

            public String getPerName() {
                return perName;
            }

            public String getPerResumeId() {
                return perResumeId;
            }

            public String getProfilePhoto() {
                return profilePhoto;
            }

            public String getReferenceId() {
                return referenceId;
            }

            public int getResumeStatus() {
                return resumeStatus;
            }

            public int getScore() {
                return score;
            }

            public int getSource() {
                return source;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
