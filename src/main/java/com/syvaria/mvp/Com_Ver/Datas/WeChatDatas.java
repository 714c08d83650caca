package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/ wechatLogin`.
 */
public class WeChatDatas {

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

        private BodyBean.LoginBean login;
        private String username;
        private String cPassword;

        public BodyBean.LoginBean getLogin() {
            return login;
        }

        public String getUsername() {
            return username;
        }

        public String getcPassword() {
            return cPassword;
        }

        public static class LoginBean {
        }
    }
}
