package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getAreaInferior` (package `/`), `getLocationArea` (package `/`), parsed by Gson.
 */
public class ProvinceCityDatas {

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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String areaGrandParent;
            private String areaName;
            private String areaNo;
            private String areaParent;
            private String areaParentName;
            private int type;

            public String getAreaGrandParent() {
                return areaGrandParent;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAreaNo() {
                return areaNo;
            }

            public String getAreaParent() {
                return areaParent;
            }

            public String getAreaParentName() {
                return areaParentName;
            }

            public int getType() {
                return type;
            }
        }
    }
}
