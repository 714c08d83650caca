package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `searchNextPage` (package `/search`), parsed by Gson.
 */
public class NextPageSubscribePersonData {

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

        private List<SubscribePersonDatas.BodyBean.PosListBean> posList;

        public List<SubscribePersonDatas.BodyBean.PosListBean> getPosList() {
            return posList;
        }
    }
}
