package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `resumeRefreshInfo` (package `/person/resume`), parsed by Gson.
 */
public class ResumeRefreshPersonData {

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

        private String email;
        private int perAccountId;
        private String phone;
        private String updateTime;
        private boolean applyAutoRefresh;
        private boolean emailVerify;
        private boolean loginAutoRefresh;

        public String getEmail() {
            return email;
        }

        public int getPerAccountId() {
            return perAccountId;
        }

        public String getPhone() {
            return phone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isApplyAutoRefresh() {
            return applyAutoRefresh;
        }

        public boolean isEmailVerify() {
            return emailVerify;
        }

        public boolean isLoginAutoRefresh() {
            return loginAutoRefresh;
        }
    }
}
