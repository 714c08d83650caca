package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `refreshResume` (package `/person/resume`), parsed by Gson.
 */
public class ResumeRefreshPersonDatas {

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

        private String lastUpdateDate;

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }
    }
}
