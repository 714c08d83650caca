package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `wechatBinding` (package `/company/account`), parsed by Gson.
 */
public class BindAccountForLoginDatas {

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

        private String wechatName;

        public String getWechatName() {
            return wechatName;
        }
    }
}
