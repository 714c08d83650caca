package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `modContactPerson` (package `/company/account`), `modifyContactTel` (package
 * `/company/account`), `modifyEmail` (package `/company/account`) and 3 more requests, parsed by
 * Gson.
 */
public class ModifyUserNameDatas {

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

        private int modifyResultFlag;

        public int getModifyResultFlag() {
            return modifyResultFlag;
        }
    }
}
