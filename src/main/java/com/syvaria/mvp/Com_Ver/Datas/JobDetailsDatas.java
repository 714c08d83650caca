package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `positionDetailPage` (package `/company`), parsed by Gson.
 */
public class JobDetailsDatas {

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

        private String html;
        private MapLabelingBean mapLabeling;
        private PosStatusInfoBean posStatusInfo;
        private String sharePositionUrl;

        public String getHtml() {
            return html;
        }

        public MapLabelingBean getMapLabeling() {
            return mapLabeling;
        }

        public PosStatusInfoBean getPosStatusInfo() {
            return posStatusInfo;
        }

        public String getSharePositionUrl() {
            return sharePositionUrl;
        }

        public static class MapLabelingBean {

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

        public static class PosStatusInfoBean {

            private int posId;
            private int posStatus;
            private String reason;

            public int getPosId() {
                return posId;
            }

            public int getPosStatus() {
                return posStatus;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
