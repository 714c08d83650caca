package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;

/**
 * Reply to `login` (package `/`), parsed by Gson.
 */
public class LoginDatas implements Serializable {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    /** The stored signed-in employer ("com_login_user"): the older screens stored the whole reply, the newer ones store its body. */
    public static LoginDatas of(Object stored) {
        if (!(stored instanceof BodyBean)) {
            return (LoginDatas) stored;
        }
        LoginDatas d = new LoginDatas();
        d.body = (BodyBean) stored;
        return d;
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

        private int comCertCheckFlag;
        private String comName;
        private int companyInfoCompletedFlag;
        private String email;
        private String identifier;
        private String logoPath;
        private String phone;
        private int powerId;
        private long sdkAppId;
        private String sig;
        private String comUserId;
        private int newMsgCount;
        private boolean isPaidMember;

        public int getComCertCheckFlag() {
            return comCertCheckFlag;
        }

        public String getComName() {
            return comName;
        }

        public int getCompanyInfoCompletedFlag() {
            return companyInfoCompletedFlag;
        }

        public String getEmail() {
            return email;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getPhone() {
            return phone;
        }

        public int getPowerId() {
            return powerId;
        }

        public long getSdkAppId() {
            return sdkAppId;
        }

        public String getSig() {
            return sig;
        }

        public String getComUserId() {
            return comUserId;
        }

        public int getNewMsgCount() {
            return newMsgCount;
        }

        public boolean isIsPaidMember() {
            return isPaidMember;
        }
    }
}
