package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/company logout`.
 */
public class LogOutDatas {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public static class HeadBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
