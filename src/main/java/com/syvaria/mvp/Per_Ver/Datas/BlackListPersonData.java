package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `getComBlacklist` (package `/person/resume/security`), parsed by Gson.
 */
public class BlackListPersonData {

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

        private List<String> comBlacklist;

        public List<String> getComBlacklist() {
            return comBlacklist;
        }
    }
}
