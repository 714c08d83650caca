package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `resumeViewedList` (package `/person/applyManage`), parsed by Gson.
 */
public class ResumeLookedPersonData {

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

        private int pageCnt;
        private List<ResumeViewedListBean> resumeViewedList;
        private List<ResumesBean> resumes;

        public int getPageCnt() {
            return pageCnt;
        }

        public List<ResumeViewedListBean> getResumeViewedList() {
            return resumeViewedList;
        }

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public static class ResumeViewedListBean {

            private String comId;
            private String comName;
            private String resumeName;
            private int source;
            private String viewedDate;
            private boolean beCollected;
            private boolean beDownloaded;

            public String getComId() {
                return comId;
            }

            public String getComName() {
                return comName;
            }

            public String getResumeName() {
                return resumeName;
            }

            public int getSource() {
                return source;
            }

            public String getViewedDate() {
                return viewedDate;
            }

            public boolean isBeCollected() {
                return beCollected;
            }

            public boolean isBeDownloaded() {
                return beDownloaded;
            }
        }

        public static class ResumesBean {

            private int resumeId;
            private String resumeName;

            public int getResumeId() {
                return resumeId;
            }

            public void setResumeId(int resumeId) {
                this.resumeId = resumeId;
            }

            public String getResumeName() {
                return resumeName;
            }

            public void setResumeName(String resumeName) {
                this.resumeName = resumeName;
            }
        }
    }
}
