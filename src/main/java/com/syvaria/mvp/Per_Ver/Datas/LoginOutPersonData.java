package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `logout` (package `/`), `validSession` (package `/`), `markAllRead` (package
 * `/mobile/im/conv`) and 26 more requests, parsed by Gson.
 */
public class LoginOutPersonData {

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
