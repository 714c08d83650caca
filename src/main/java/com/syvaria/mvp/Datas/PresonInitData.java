package com.syvaria.mvp.Datas;

/**
 * Reply to `init` (package `/`), parsed by Gson.
 */
public class PresonInitData {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class BodyBean {

        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
