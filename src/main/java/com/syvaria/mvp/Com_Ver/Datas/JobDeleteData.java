package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `deletePosition` (package `/company`), parsed by Gson.
 */
public class JobDeleteData {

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
