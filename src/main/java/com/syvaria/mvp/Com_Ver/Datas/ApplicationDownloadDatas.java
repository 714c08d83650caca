package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Downloaded-resume rows shown by ApplicationDownloadAdapter, parsed by Gson.
 */
public class ApplicationDownloadDatas {

    public static class BodyBean {

        public static class RowsBean {

            private String displayName;
            private List<String> jobFunDescs;
            private List<String> labels;
            private String operationTime;
            private String profilePhoto;
            private int resumeStatus;
            private String summary;
            private String summaryDuration;
            private boolean isOnline;

            public String getDisplayName() {
                return displayName;
            }

            public List<String> getJobFunDescs() {
                return jobFunDescs;
            }

            public List<String> getLabels() {
                return labels;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getProfilePhoto() {
                return profilePhoto;
            }

            public int getResumeStatus() {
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
