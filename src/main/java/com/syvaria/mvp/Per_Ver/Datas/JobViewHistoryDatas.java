package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `posViewHistory` (package `/person/applyManage`), parsed by Gson.
 */
public class JobViewHistoryDatas {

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

        private int pageCnt;
        private List<PosListBean> posList;

        public int getPageCnt() {
            return pageCnt;
        }

        public List<PosListBean> getPosList() {
            return posList;
        }

        public static class PosListBean {

            private String brandLogoUrl;
            private String comName;
            private String desc;
            private String posId;
            private String posName;
            private String postDateDesc;
            private String recordDate;
            private String salaryFormatDesc;
            private boolean isEmergency;

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public String getComName() {
                return comName;
            }

            public String getDesc() {
                return desc;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public String getPostDateDesc() {
                return postDateDesc;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public String getSalaryFormatDesc() {
                return salaryFormatDesc;
            }

            public boolean isIsEmergency() {
                return isEmergency;
            }
        }
    }
}
