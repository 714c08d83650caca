package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `mailToUs` (package `/`), `resubmitCert` (package `/company/account`), `updateComCert`
 * (package `/company/account`) and 11 more requests, parsed by Gson.
 */
public class FavoriteSusseccData {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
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
}
