package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `applyRecommend` (package `/person`), parsed by Gson.
 */
public class ApplySuccessAgainApplyDatas {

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

        private List<applyRecommendBean> applyRecommend;

        public List<applyRecommendBean> getApplyRecommend() {
            return applyRecommend;
        }

        public static class applyRecommendBean {

            private String comName;
            private String jobLocation;
            private String posId;
            private String posName;
            private String regDegree;
            private String reqWorkyear;
            private String salaryDesc;

            public String getComName() {
                return comName;
            }

            public String getJobLocation() {
                return jobLocation;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public String getRegDegree() {
                return regDegree;
            }

            public String getReqWorkyear() {
                return reqWorkyear;
            }

            public String getSalaryDesc() {
                return salaryDesc;
            }
        }
    }
}
