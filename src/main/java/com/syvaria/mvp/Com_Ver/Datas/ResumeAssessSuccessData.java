package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/company/resumeDetail resumeComment`.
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
            private String score;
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

            public String getScore() {
                return score;
            }

            public String getSourceDesc() {
                return sourceDesc;
            }
        }
    }
}
