package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to `view` (package `/search`), parsed by Gson.
 */
public class ResumeDetailsWebDatas implements Serializable {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean implements Serializable {

        private List<AttachmentsBean> attachments;
        private String email;
        private MiniProgramShareBean miniProgramShare;
        private String perAccountId;
        private String perResumeId;
        private String resumeDynamic;
        private String resumeHtml;
        private int resumeRelationFlag;
        private String titleName;
        private boolean canSetUnfitting;
        private boolean canUseToolbar;
        private boolean isDownload;
        private boolean isFavorite;

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public String getEmail() {
            return email;
        }

        public MiniProgramShareBean getMiniProgramShare() {
            return miniProgramShare;
        }

        public String getPerAccountId() {
            return perAccountId;
        }

        public String getPerResumeId() {
            return perResumeId;
        }

        public String getResumeDynamic() {
            return resumeDynamic;
        }

        public String getResumeHtml() {
            return resumeHtml;
        }

        public int getResumeRelationFlag() {
            return resumeRelationFlag;
        }

        public String getTitleName() {
            return titleName;
        }

        public boolean isCanSetUnfitting() {
            return canSetUnfitting;
        }

        public boolean isCanUseToolbar() {
            return canUseToolbar;
        }

        public boolean isIsDownload() {
            return isDownload;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public static class MiniProgramShareBean implements Serializable {

            private String path;
            private String userName;
            private String webpageUrl;

            public String getPath() {
                return path;
            }

            public String getUserName() {
                return userName;
            }

            public String getWebpageUrl() {
                return webpageUrl;
            }
        }

        public static class AttachmentsBean implements Serializable {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
