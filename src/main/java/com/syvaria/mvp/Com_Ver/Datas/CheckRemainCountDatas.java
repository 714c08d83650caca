package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getRemainRefreshCount` (package `/company`), parsed by Gson.
 */
public class CheckRemainCountDatas {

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

        private int remainCnt;
        private boolean hasJRService;

        public int getRemainCnt() {
            return remainCnt;
        }

        public boolean isHasJRService() {
            return hasJRService;
        }
    }
}
