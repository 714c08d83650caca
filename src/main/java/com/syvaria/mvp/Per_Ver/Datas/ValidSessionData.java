package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `validSession` (package `/`), `/im/chat/addCommanWords.ujson` (package
 * `/company/message`), `/im/chat/deleteCommanWords.ujson` (package `/company/message`) and 6 more
 * requests, parsed by Gson.
 */
public class ValidSessionData {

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
