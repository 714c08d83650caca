package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `resumeIdAndNames` (package `/person`), parsed by Gson.
 */
public class ResumeIdAndNamePersonData {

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

        private List<ResumesBean> resumes;

        public List<ResumesBean> getResumes() {
            return resumes;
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
