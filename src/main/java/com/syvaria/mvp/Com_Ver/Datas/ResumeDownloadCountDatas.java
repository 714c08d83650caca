package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getDownloadTime` (package `/company/resumeDetail`), parsed by Gson.
 */
public class ResumeDownloadCountDatas {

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

        private int downloadRemainTime;

        public int getDownloadRemainTime() {
            return downloadRemainTime;
        }
    }
}
