package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `applyPos` (package `/person`), parsed by Gson.
 */
public class JobApplyPersonDatas {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public static class HeadBean {

        private int code;
        private String msg;
        private boolean repeat;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isRepeat() {
            return repeat;
        }
    }
}
