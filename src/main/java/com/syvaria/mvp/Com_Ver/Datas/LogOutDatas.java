package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `logout` (package `/company`), parsed by Gson.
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
