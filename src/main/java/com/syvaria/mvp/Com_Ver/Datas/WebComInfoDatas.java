package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getCompanyPage` (package `/company`), parsed by Gson.
 */
public class WebComInfoDatas {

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

        private DefaultMapBean defaultMap;
        private String html;
        private String reason;

        public DefaultMapBean getDefaultMap() {
            return defaultMap;
        }

        public String getHtml() {
            return html;
        }

        public String getReason() {
            return reason;
        }

        public static class DefaultMapBean {

            private String address;
            private String city;
            private String latitude;
            private String longitude;

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
