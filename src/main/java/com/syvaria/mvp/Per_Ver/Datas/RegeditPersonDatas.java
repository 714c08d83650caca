package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/ register`.
 */
public class RegeditPersonDatas {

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
