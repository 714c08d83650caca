package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `resumeAssistant4Tips` (package `/person/resume`), parsed by Gson.
 */
public class ResuemTipsDatas {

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

        private String jobFun;
        private String jobFunDesc;
        private String jobLocDesc;
        private String jobLocIds;
        private String resumeTipsNum;
        private TipsBean tips;

        public String getJobFun() {
            return jobFun;
        }

        public String getJobFunDesc() {
            return jobFunDesc;
        }

        public String getJobLocDesc() {
            return jobLocDesc;
        }

        public String getJobLocIds() {
            return jobLocIds;
        }

        public String getResumeTipsNum() {
            return resumeTipsNum;
        }

        public TipsBean getTips() {
            return tips;
        }

        public static class TipsBean {

            private List<String> base;
            private List<String> education;
            private List<ResumeStatusBean> resumeStatus;
            private List<String> work;

            public List<String> getBase() {
                return base;
            }

            public List<String> getEducation() {
                return education;
            }

            public List<ResumeStatusBean> getResumeStatus() {
                return resumeStatus;
            }

            public List<String> getWork() {
                return work;
            }

            public static class ResumeStatusBean {

                private int redirectCode;
                private String tip;

                public int getRedirectCode() {
                    return redirectCode;
                }

                public String getTip() {
                    return tip;
                }
            }
        }
    }
}
