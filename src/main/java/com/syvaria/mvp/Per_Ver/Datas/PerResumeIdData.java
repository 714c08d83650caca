package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `masterResumeId` (package `/person/resume`), parsed by Gson.
 */
public class PerResumeIdData {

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

        private String cnResumeId;
        private String enResumeId;
        private String resumeId;

        public String getCnResumeId() {
            return cnResumeId;
        }

        public String getEnResumeId() {
            return enResumeId;
        }

        public String getResumeId() {
            return resumeId;
        }
    }
}
