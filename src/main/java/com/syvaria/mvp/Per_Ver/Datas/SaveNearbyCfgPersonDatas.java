package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `saveNearbyCfg` (package `/position/recommend`), parsed by Gson.
 */
public class SaveNearbyCfgPersonDatas {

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
