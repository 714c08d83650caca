package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `verifyChat` (package `/company/message`), `verifyChat` (package `/person/message`),
 * parsed by Gson.
 */
public class VerifyChatDatas {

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

        private int status;
        private String tips;

        public int getStatus() {
            return status;
        }

        public String getTips() {
            return tips;
        }
    }
}
