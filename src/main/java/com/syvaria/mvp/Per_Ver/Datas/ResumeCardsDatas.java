package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Gson bean of the reply to `/person/resume resumeCards`.
 */
public class ResumeCardsDatas {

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

            private String uri;

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }
}
