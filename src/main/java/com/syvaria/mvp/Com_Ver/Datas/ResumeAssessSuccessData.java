package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `resumeComment` (package `/company/resumeDetail`), parsed by Gson.
 */
public class ResumeAssessSuccessData {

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

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String evaluate;
            private int interviewResult;
            private String interviewTimeDesc;
            private String nameDesc;
            private String posName;
            private String reason;
            private int score;
            private String sourceDesc;

            public String getEvaluate() {
                return evaluate;
            }

            public int getInterviewResult() {
                return interviewResult;
            }

            public String getInterviewTimeDesc() {
                return interviewTimeDesc;
            }

            public String getNameDesc() {
                return nameDesc;
            }

            public String getPosName() {
                return posName;
            }

            public String getReason() {
                return reason;
            }

            public int getScore() {
                return score;
            }

            public String getSourceDesc() {
                return sourceDesc;
            }
        }
    }
}
