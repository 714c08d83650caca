package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `getMobilePhone` (package `/person`), parsed by Gson.
 */
public class GetPhoneNumData {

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

        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
