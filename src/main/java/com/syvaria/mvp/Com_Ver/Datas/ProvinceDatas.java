package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getAreaProvince` (package `/`), parsed by Gson.
 */
public class ProvinceDatas {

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

        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public static class ProvinceBean {

            private String areaName;
            private String areaNo;
            private String engName;
            private int type;

            public String getAreaName() {
                return areaName;
            }

            public String getAreaNo() {
                return areaNo;
            }

            public String getEngName() {
                return engName;
            }

            public int getType() {
                return type;
            }
        }
    }
}
