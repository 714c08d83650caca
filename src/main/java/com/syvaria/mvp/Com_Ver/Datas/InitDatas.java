/*
 * Models a response split into a head, which holds a message and an int code, and a body, which
 * holds many startup settings; each part is a Serializable bean with plain getters and setters.
 * The outer object only links the two parts: it does not check the code or relate it to the body,
 * and either part is null until set. Serializing the outer object walks the head, the body and the
 * nested DicVersBean, so every object reachable from them, including the runtime lists, must be
 * serializable.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

public class InitDatas implements Serializable {

    /**
     * Both references start null, so a call such as getBody().getVer() made before setBody throws
     * NullPointerException at the call site.
     */
    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The code is an int, so an absent value reads as 0, and this class cannot tell it apart from
     * a real 0.
     */
    public static class HeadBean implements Serializable{

        private String msg;
        private int code;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * homeImageSize, startImageSize and apkSize are ints, while distance and interval are strings.
     * Nothing here converts between them, so any numeric use of distance or interval must parse
     * the text first.
     */
    public static class BodyBean implements Serializable{

        private String maxim;
        private String ver;
        private String apkName;
        private String distance;
        /**
         * Both booleans default to false, so an unset newVersionUpdate or hasAd reads the same as
         * an explicit false.
         */
        private boolean newVersionUpdate;
        private String sessionId;
        private int homeImageSize;
        private String updateLog;
        /**
         * cVer is exposed through getCVer and setCVer with an upper-case C. It is stored
         * separately from the ver field, and setting one leaves the other unchanged.
         */
        private String cVer;
        private int startImageSize;
        private String downloadPath;
        private DicVersBean dicVers;
        private String interval;
        private int apkSize;
        private String startImage;
        private String homeImage;
        /**
         * adHtmlUrl and adPhotoPath are separate lists with no size check between them, so code
         * that pairs them by index must guard against different lengths itself.
         */
        private List<String> adHtmlUrl;
        private List<String> adPhotoPath;
        private String initImage;
        private boolean hasAd;
        /**
         * jobcncid and sessionId are plain strings returned exactly as set, with no trimming or
         * validation.
         */
        private String jobcncid;

        public boolean isNewVersionUpdate() {
            return newVersionUpdate;
        }

        public void setNewVersionUpdate(boolean newVersionUpdate) {
            this.newVersionUpdate = newVersionUpdate;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getJobcncid() {
            return jobcncid;
        }

        public void setJobcncid(String jobcncid) {
            this.jobcncid = jobcncid;
        }

        public boolean isHasAd() {
            return hasAd;
        }

        public void setHasAd(boolean hasAd) {
            this.hasAd = hasAd;
        }

        public String getInitImage() {
            return initImage;
        }

        public void setInitImage(String initImage) {
            this.initImage = initImage;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getApkName() {
            return apkName;
        }

        public void setApkName(String apkName) {
            this.apkName = apkName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getMaxim() {
            return maxim;
        }

        public void setMaxim(String maxim) {
            this.maxim = maxim;
        }

        public int getHomeImageSize() {
            return homeImageSize;
        }

        public void setHomeImageSize(int homeImageSize) {
            this.homeImageSize = homeImageSize;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getCVer() {
            return cVer;
        }

        public void setCVer(String cVer) {
            this.cVer = cVer;
        }

        public int getStartImageSize() {
            return startImageSize;
        }

        public void setStartImageSize(int startImageSize) {
            this.startImageSize = startImageSize;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public DicVersBean getDicVers() {
            return dicVers;
        }

        public void setDicVers(DicVersBean dicVers) {
            this.dicVers = dicVers;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public int getApkSize() {
            return apkSize;
        }

        public void setApkSize(int apkSize) {
            this.apkSize = apkSize;
        }

        public String getStartImage() {
            return startImage;
        }

        public void setStartImage(String startImage) {
            this.startImage = startImage;
        }

        public String getHomeImage() {
            return homeImage;
        }

        public void setHomeImage(String homeImage) {
            this.homeImage = homeImage;
        }

        /**
         * Returns the stored list itself rather than a copy, so the caller's edits change this
         * object.
         */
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
         * Groups three string values. It implements Serializable because it is a field of
         * BodyBean, and without it serializing the whole tree would fail.
         */
        public static class DicVersBean implements Serializable{

            private String area;
            private String jobfunction;
            private String calling;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCalling() {
                return calling;
            }

            public void setCalling(String calling) {
                this.calling = calling;
            }

            public String getJobfunction() {
                return jobfunction;
            }

            public void setJobfunction(String jobfunction) {
                this.jobfunction = jobfunction;
            }
        }
    }
}
