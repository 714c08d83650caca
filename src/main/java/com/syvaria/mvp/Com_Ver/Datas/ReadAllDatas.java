package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `markAllMessage` (package `/company/message`), parsed by Gson.
 */
public class ReadAllDatas {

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
