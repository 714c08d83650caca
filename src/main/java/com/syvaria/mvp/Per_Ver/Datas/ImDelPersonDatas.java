package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `/im/conv/del.ujson` (package `/company/message`), `/im/conv/pin.ujson` (package
 * `/company/message`), `/im/conv/unpin.ujson` (package `/company/message`) and 3 more requests,
 * parsed by Gson.
 */
public class ImDelPersonDatas {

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
