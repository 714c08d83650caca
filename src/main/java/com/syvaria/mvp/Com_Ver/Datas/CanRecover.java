package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `isPosAbleToRecover` (package `/company`), parsed by Gson.
 */
public class CanRecover {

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

        private boolean isDepartmentDelete;
        private boolean isShield;

        public boolean isIsDepartmentDelete() {
            return isDepartmentDelete;
        }

        public boolean isIsShield() {
            return isShield;
        }
    }
}
