package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `search` (package `/company/resume`), `searcherList` (package `/person/searcher`),
 * parsed by Gson.
 */
public class SearchDatas {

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

        private int pageNo;
        private List<ResumesBean> resumes;
        private int rsCount;
        private int totalPage;

        public int getPageNo() {
            return pageNo;
        }

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public int getRsCount() {
            return rsCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ResumesBean {

            private int arrangePositionId;
            private int dbType;
            private String dirFlag;
            private String displayName;
            private List<String> jobFunDescs;
            private List<String> labels;
            private String perResumeId;
            private String profilePhoto;
            private String referenceId;
            private String resumeDynamic;
            private int resumeStatus;
            private int source;
            private String summary;
            private String summaryDuration;
            private boolean isOnline;

            public int getArrangePositionId() {
                return arrangePositionId;
            }

            public int getDbType() {
                return dbType;
            }

            public String getDirFlag() {
                return dirFlag;
            }

            public String getDisplayName() {
                return displayName;
            }

            public List<String> getJobFunDescs() {
                return jobFunDescs;
            }

            public List<String> getLabels() {
                return labels;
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

            public String getResumeDynamic() {
                return resumeDynamic;
            }

            public int getResumeStatus() {
                return resumeStatus;
            }

            public int getSource() {
                return source;
            }

            public String getSummary() {
                return summary;
            }

            public String getSummaryDuration() {
                return summaryDuration;
            }

            public boolean isIsOnline() {
                return isOnline;
            }
        }
    }
}
