package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `refresh` (package `/company`), parsed by Gson.
 */
public class CheckRefreshDatas {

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

        private int failType;

        public int getFailType() {
            return failType;
        }
    }
}
