package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `resumeComment` (package `/company/resumeDetail`), parsed by Gson.
 */
public class ResumeAssessSuccessData {

    public static class BodyBean {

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
