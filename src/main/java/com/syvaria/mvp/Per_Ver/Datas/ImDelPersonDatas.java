package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/company/message chat `/im/conv/del.ujson``, `/company/message chat
 * `/im/conv/pin.ujson``, `/company/message chat `/im/conv/unpin.ujson``, `/person/message chat
 * `/im/conv/del.ujson``, `/person/message chat `/im/conv/pin.ujson``, `/person/message chat
 * `/im/conv/unpin.ujson``.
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
