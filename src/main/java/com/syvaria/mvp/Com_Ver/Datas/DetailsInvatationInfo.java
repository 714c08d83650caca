package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getPositionContactInfo` (package `/company/resumeDetail`), parsed by Gson.
 */
public class DetailsInvatationInfo {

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

        private String contactPerson;
        private String contactTel;
        private String iterviewAddr;
        private String tips;

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getIterviewAddr() {
            return iterviewAddr;
        }

        public String getTips() {
            return tips;
        }
    }
}
