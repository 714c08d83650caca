package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `fastApplyConfig` (package `/person`), parsed by Gson.
 */
public class DialogJobApplyPersonDatas {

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

        private List<ResumesBean> resumes;
        private int useDefaultCVFlag;

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public int getUseDefaultCVFlag() {
            return useDefaultCVFlag;
        }

        public static class ResumesBean {

            private String cnSubResumeId;
            private String enSubResumeId;
            private int resumeId;
            private String resumeName;
            private SubResumeHiddenMapBean subResumeHiddenMap;

            public String getCnSubResumeId() {
                return cnSubResumeId;
            }

            public String getEnSubResumeId() {
                return enSubResumeId;
            }

            public int getResumeId() {
                return resumeId;
            }

            public String getResumeName() {
                return resumeName;
            }

            public SubResumeHiddenMapBean getSubResumeHiddenMap() {
                return subResumeHiddenMap;
            }

            public static class SubResumeHiddenMapBean {

                private int cn;
                private int en;

                public int getCn() {
                    return cn;
                }

                public void setCn(int cn) {
                    this.cn = cn;
                }

                public int getEn() {
                    return en;
                }

                public void setEn(int en) {
                    this.en = en;
                }
            }
        }
    }
}
