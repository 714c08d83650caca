package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `posDetailV5` (package `/position`), parsed by Gson.
 */
public class JobDetailsPersonDatas {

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
        private List<?> applyRecommend;
        private List<String> cachePosIds;
        private int comId;
        private String comLogoUrl;
        private String comName;
        private String html;
        private String jobLoc;
        private String latitude;
        private String longitude;
        private String posDetailUrl;
        private int posId;
        private String posName;
        private String posWxAppShareUrl;
        private String salaryDesc;
        private String wxAppId;

        public String getAddress() {
            return address;
        }

        public List<?> getApplyRecommend() {
            return applyRecommend;
        }

        public List<String> getCachePosIds() {
            return cachePosIds;
        }

        public int getComId() {
            return comId;
        }

        public String getComLogoUrl() {
            return comLogoUrl;
        }

        public String getComName() {
            return comName;
        }

        public String getHtml() {
            return html;
        }

        public String getJobLoc() {
            return jobLoc;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPosDetailUrl() {
            return posDetailUrl;
        }

        public int getPosId() {
            return posId;
        }

        public String getPosName() {
            return posName;
        }

        public String getPosWxAppShareUrl() {
            return posWxAppShareUrl;
        }

        public String getSalaryDesc() {
            return salaryDesc;
        }

        public String getWxAppId() {
            return wxAppId;
        }
    }
}
