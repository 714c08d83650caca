package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/ validSession`, `/company/message chat
 * `/im/chat/addCommanWords.ujson``, `/company/message chat `/im/chat/deleteCommanWords.ujson``,
 * `/company/message chat `/im/chat/push.ujson``, `/company/message chat
 * `/im/chat/setCommonWordsFirst.ujson``, `/person/message chat `/im/chat/addCommonWord.ujson``,
 * `/person/message chat `/im/chat/deleteCommonWord.ujson``, `/person/message chat
 * `/im/chat/push.ujson``, `/person/message chat `/im/chat/topCommonWord.ujson``.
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
