package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Gson bean of the reply to `/search searchNextPage`.
 */
public class NextPageRecommedPersonData {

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

        private List<PosListBean> posList;

        public List<PosListBean> getPosList() {
            return posList;
        }
    }
}
