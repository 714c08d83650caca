package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `comDetailV5` (package `/position`), parsed by Gson.
 */
public class CompanyHomePersonDatas {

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

        private String address;
        private String comName;
        private String html;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getComName() {
            return comName;
        }

        public String getHtml() {
            return html;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
