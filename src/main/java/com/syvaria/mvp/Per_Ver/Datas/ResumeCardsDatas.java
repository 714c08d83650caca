package com.syvaria.mvp.Per_Ver.Datas;

import com.syvaria.mvp.constant.IMConstants;
import java.util.List;

/**
 * Reply to `resumeCards` (package `/person/resume`), parsed by Gson.
 */
public class ResumeCardsDatas {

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

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public static class ResumesBean extends CardResumDatasForIm {

            private String uri;

            public void setUri() {
                this.uri = IMConstants.CUSTOM_SEND_RESUME;
            }
        }
    }
}
