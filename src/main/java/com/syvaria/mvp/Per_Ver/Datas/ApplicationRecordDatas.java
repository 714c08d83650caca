package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `applyHisList` (package `/person/applyManage`), parsed by Gson.
 */
public class ApplicationRecordDatas {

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

        private List<ApplyHisListBean> applyHisList;
        private int pageCnt;

        public List<ApplyHisListBean> getApplyHisList() {
            return applyHisList;
        }

        public int getPageCnt() {
            return pageCnt;
        }

        public static class ApplyHisListBean {

            private String appliedDate;
            private int applyFlag;
            private String comName;
            private String posId;
            private String posName;
            private int posState;

            public String getAppliedDate() {
                return appliedDate;
            }

            public int getApplyFlag() {
                return applyFlag;
            }

            public String getComName() {
                return comName;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public int getPosState() {
                return posState;
            }
        }
    }
}
