package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/ mailToUs`, `/ sendAdvise`.
 */
public class FeedBackDatas {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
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
}
