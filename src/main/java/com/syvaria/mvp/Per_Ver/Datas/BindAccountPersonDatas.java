package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `isBinding` (package `/person`), parsed by Gson.
 */
public class BindAccountPersonDatas {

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

        private int isBinding;
        private String password;
        private String userName;

        public int getIsBinding() {
            return isBinding;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }
    }
}
