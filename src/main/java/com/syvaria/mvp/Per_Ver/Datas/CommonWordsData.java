package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `/im/chat/getCommonWords.ujson` (package `/person/message`), parsed by Gson.
 */
public class CommonWordsData {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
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

    public static class BodyBean {

        private List<BaseCommonWordsDatas> commonWords;

        public List<BaseCommonWordsDatas> getCommonWords() {
            return commonWords;
        }
    }
}
