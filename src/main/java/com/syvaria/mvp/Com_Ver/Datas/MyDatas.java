package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getNoticeInfo` (package `/company`), parsed by Gson.
 */
public class MyDatas {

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

        public int getCode() {
            return code;
        }
    }

    public static class BodyBean {

        private int activeNum;
        private int comCertCheckFlag;
        private String comId;
        private String comName;
        private int companyInfoCompletedFlag;
        private String logoPath;
        private int newMsgCount;
        private int powerId;
        private boolean isMobileHomePageFinished;
        private boolean isPaidMember;

        public int getActiveNum() {
            return activeNum;
        }

        public int getComCertCheckFlag() {
            return comCertCheckFlag;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public int getCompanyInfoCompletedFlag() {
            return companyInfoCompletedFlag;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public int getNewMsgCount() {
            return newMsgCount;
        }

        public int getPowerId() {
            return powerId;
        }

        public boolean isIsMobileHomePageFinished() {
            return isMobileHomePageFinished;
        }

        public boolean isIsPaidMember() {
            return isPaidMember;
        }
    }
}
