package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;

/**
 * Reply to `messageDetail` (package `/person/message`), parsed by Gson.
 */
public class MessageDetailPersonDatas implements Serializable {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean implements Serializable {

        private int fromType;
        private String fromUserEmail;
        private int fromUserId;
        private String fromUserName;
        private String html;
        private int initReplyId;
        private int msgId;
        private String subject;
        private int toType;
        private String toUserEmail;
        private int toUserId;
        private String toUserName;

        public int getFromType() {
            return fromType;
        }

        public String getFromUserEmail() {
            return fromUserEmail;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getHtml() {
            return html;
        }

        public int getInitReplyId() {
            return initReplyId;
        }

        public int getMsgId() {
            return msgId;
        }

        public String getSubject() {
            return subject;
        }

        public int getToType() {
            return toType;
        }

        public String getToUserEmail() {
            return toUserEmail;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }
    }
}
