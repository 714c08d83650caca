package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `statisticRefresh` (package `/company/resume`), parsed by Gson: the counters of the
 * resume home page (the same four that `home` sends in ResumeDatas).
 */
public class ResumeHeadDatas {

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

        private int applyUnViewNum;
        private int recommendUnViewNum;
        private int todayInterviewNum;
        private int thisWeekInterviewNum;

        public int getApplyUnViewNum() {
            return applyUnViewNum;
        }

        public int getRecommendUnViewNum() {
            return recommendUnViewNum;
        }

        public int getTodayInterviewNum() {
            return todayInterviewNum;
        }

        public int getThisWeekInterviewNum() {
            return thisWeekInterviewNum;
        }
    }
}
