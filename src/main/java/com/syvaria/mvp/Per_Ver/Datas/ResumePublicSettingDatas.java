package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `publicSetting` (package `/person/resume/security`), parsed by Gson.
 */
public class ResumePublicSettingDatas {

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

        private int langSetup;
        private int resumeRelationFlag;
        private int resumeStatus;
        private boolean hasEnResume;

        public int getLangSetup() {
            return langSetup;
        }

        public int getResumeRelationFlag() {
            return resumeRelationFlag;
        }

        public int getResumeStatus() {
            return resumeStatus;
        }

        public boolean isHasEnResume() {
            return hasEnResume;
        }
    }
}
