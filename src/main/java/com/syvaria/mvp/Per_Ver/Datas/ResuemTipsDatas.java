package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Gson bean of the reply to `/person/resume resumeAssistant4Tips`.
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
        private BodyBean.TipsBean tips;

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

        public BodyBean.TipsBean getTips() {
            return tips;
        }

        public static class TipsBean {

            private List<?> base;
            private List<?> education;
            private List<ResumeStatusBean> resumeStatus;
            private List<?> work;

            public List<?> getBase() {
                return base;
            }

            public List<?> getEducation() {
                return education;
            }

            public List<ResumeStatusBean> getResumeStatus() {
                return resumeStatus;
            }

            public List<?> getWork() {
                return work;
            }

            public static class ResumeStatusBean {

                private String redirectCode;
                private String tip;

                public String getRedirectCode() {
                    return redirectCode;
                }

                public String getTip() {
                    return tip;
                }
            }
        }
    }
}
