package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Gson bean.
 */
public class ApplicationDownloadDatas {

    public static class BodyBean {

        public static class RowsBean {

            private String displayName;
            private List<String> jobFunDescs;
            private String labels;
            private String operationTime;
            private String profilePhoto;
            private String resumeStatus;
            private String summary;
            private String summaryDuration;
            private boolean isOnline;

            public String getDisplayName() {
                return displayName;
            }

            public List<String> getJobFunDescs() {
                return jobFunDescs;
            }

            public String getLabels() {
                return labels;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getProfilePhoto() {
                return profilePhoto;
            }

            public String getResumeStatus() {
                return resumeStatus;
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
