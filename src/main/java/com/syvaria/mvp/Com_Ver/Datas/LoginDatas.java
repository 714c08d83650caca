package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/ login`.
 */
public class LoginDatas {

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

        private int comCertCheckFlag;
        private String comName;
        private int companyInfoCompletedFlag;
        private String email;
        private String identifier;
        private String logoPath;
        private String phone;
        private String powerId;
        private String sdkAppId;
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

        public String getPowerId() {
            return powerId;
        }

        public String getSdkAppId() {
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
