package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `myMsgList` (package `/person/message`), parsed by Gson.
 */
public class MessagePersonData {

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

        private List<MyMsgListBean> myMsgList;
        private int pageCnt;

        public List<MyMsgListBean> getMyMsgList() {
            return myMsgList;
        }

        public int getPageCnt() {
            return pageCnt;
        }

        public static class MyMsgListBean {

            private String fromUserName;
            private int initReplyId;
            private int refId;
            private String sendDate;
            private String subject;
            private int viewedFlag;

            public String getFromUserName() {
                return fromUserName;
            }

            public int getInitReplyId() {
                return initReplyId;
            }

            public int getRefId() {
                return refId;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getSubject() {
                return subject;
            }

            public int getViewedFlag() {
                return viewedFlag;
            }

            public void setViewedFlag(int viewedFlag) {
                this.viewedFlag = viewedFlag;
            }
        }
    }
}
