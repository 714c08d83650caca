/*
 * Carries a startup response as a head with a status code and message and a body of settings. The
 * body groups version strings, an update flag with log text, a download path and package size, an
 * ad flag with two ad lists, a session id and a nested dicVers object of four int values. Every
 * class is a plain mutable holder with one getter and setter per field and no logic. Nested
 * objects and lists are null until set, ints are 0 and booleans false.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class InitDatas {

    /**
     * head and body are independent and either may be null, so readers should check before reading
     * code or nested fields.
     */
    private BodyBean body;
    private HeadBean head;



    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public static class BodyBean {

        private DicVersBean dicVers;
        private boolean hasAd;
        private String downloadPath;
        private String jobcnpid;
        /**
         * ver, cVer and newAdVersion are plain Strings, and this class does no parsing or
         * comparison of them.
         */
        private String ver;
        private String sessionId;
        private String cVer;
        private String newAdVersion;
        /**
         * A boolean set on its own; nothing here derives it from ver or cVer.
         */
        private boolean newVersionUpdate;
        private String updateLog;
        /**
         * An int size with no unit stated in the code and no range check; it reads as 0 when
         * unset.
         */
        private int apkSize;
        /**
         * adPhotoPath and adHtmlUrl are separate lists stored as given. No code here keeps their
         * sizes equal or relates them to hasAd.
         */
        private List<String> adPhotoPath;
        private List<String> adHtmlUrl;

        public int getApkSize() {
            return apkSize;
        }

        public void setApkSize(int apkSize) {
            this.apkSize = apkSize;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public String getJobcnpid() {
            return jobcnpid;
        }

        public void setJobcnpid(String jobcnpid) {
            this.jobcnpid = jobcnpid;
        }

        public DicVersBean getDicVers() {
            return dicVers;
        }

        public void setDicVers(DicVersBean dicVers) {
            this.dicVers = dicVers;
        }

        public boolean isHasAd() {
            return hasAd;
        }

        public void setHasAd(boolean hasAd) {
            this.hasAd = hasAd;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getNewAdVersion() {
            return newAdVersion;
        }

        public void setNewAdVersion(String newAdVersion) {
            this.newAdVersion = newAdVersion;
        }

        /**
         * The cVer field is exposed as getCVer and setCVer, with a capital C in the accessor
         * names.
         */
        public String getCVer() {
            return cVer;
        }

        public void setCVer(String cVer) {
            this.cVer = cVer;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public boolean isNewVersionUpdate() {
            return newVersionUpdate;
        }

        public void setNewVersionUpdate(boolean newVersionUpdate) {
            this.newVersionUpdate = newVersionUpdate;
        }

        public List<String> getAdPhotoPath() {
            return adPhotoPath;
        }

        public void setAdPhotoPath(List<String> adPhotoPath) {
            this.adPhotoPath = adPhotoPath;
        }

        public List<String> getAdHtmlUrl() {
            return adHtmlUrl;
        }

        public void setAdHtmlUrl(List<String> adHtmlUrl) {
            this.adHtmlUrl = adHtmlUrl;
        }

        /**
         * Four int values under dicVers with no logic; each reads as 0 until set.
         */
        public static class DicVersBean {

            private int area;
            private int jobfunction;
            private int calling;
            private int resumeEditor;

            public int getResumeEditor() {
                return resumeEditor;
            }

            public void setResumeEditor(int resumeEditor) {
                this.resumeEditor = resumeEditor;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getJobfunction() {
                return jobfunction;
            }

            public void setJobfunction(int jobfunction) {
                this.jobfunction = jobfunction;
            }

            public int getCalling() {
                return calling;
            }

            public void setCalling(int calling) {
                this.calling = calling;
            }

        }
    }

    /**
     * Has the same code and msg shape as the other response heads, and nothing here acts on code.
     */
    public static class HeadBean {
        /**
         * code : 0
         * msg :
         */

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
