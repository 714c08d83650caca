package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `getPhoneVerifyToken` (package `/person`), parsed by Gson.
 */
public class PhotoTokenDatas {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
