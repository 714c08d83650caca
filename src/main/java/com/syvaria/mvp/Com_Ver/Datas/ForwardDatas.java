package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getComContactEmails` (package `/company/resumeDetail`), parsed by Gson.
 */
public class ForwardDatas {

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

        private List<EmailsBean> emails;

        public List<EmailsBean> getEmails() {
            return emails;
        }

        public static class EmailsBean {

            private String email;
            private String name;
            public boolean isSelect;

            public String getEmail() {
                return email;
            }

            public String getName() {
                return name;
            }
        }
    }
}
