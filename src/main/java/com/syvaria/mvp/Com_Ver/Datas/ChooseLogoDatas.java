package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getComLogoList` (package `/company`), parsed by Gson.
 */
public class ChooseLogoDatas {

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

        private List<String> logos;

        public List<String> getLogos() {
            return logos;
        }
    }
}
