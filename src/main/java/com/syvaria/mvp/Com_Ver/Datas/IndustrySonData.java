package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getCallingIndustry` (package `/`), parsed by Gson.
 */
public class IndustrySonData {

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

        private List<CallingBean> calling;

        public List<CallingBean> getCalling() {
            return calling;
        }

        public static class CallingBean {

            private String cn;
            private String id;

            public String getCn() {
                return cn;
            }

            public String getId() {
                return id;
            }
        }
    }
}
