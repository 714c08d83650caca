/*
 * Models a response split into a head, holding a message and an int code, and a body of mostly
 * string fields with a few int sizes, a boolean hasAd with two string lists, and a nested
 * DicVersBean of three strings. Every class in the tree implements Serializable, and the nested
 * ones are static, so the whole object graph serializes without an outer instance. All state is
 * plain fields behind getters and setters with no checks, so any field reads as null, 0 or false
 * until it is set.
 */
package com.syvaria.mvp.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * No class here declares serialVersionUID, so Java derives one from each class's shape; adding,
 * removing or retyping a field changes it, and objects serialized before the change then fail to
 * deserialize.
 */
public class InitDatas  implements Serializable{

    /**
     * Both parts start null, so getHead and getBody must be checked before reading through them.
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
     * Static nested class, so it is built on its own and attached with setHead.
     */
    public static class HeadBean  implements Serializable{

        private String msg;
        /**
         * Stays 0 until setCode runs, so an unset code reads as 0.
         */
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

    public static class BodyBean implements Serializable{

        private String jobcncid;
        private String sessionId;
        private String ver;
        private String initImage;
        private String apkName;
        private String distance;
        private String maxim;
        /**
         * These int sizes and apkSize below default to 0 when unset, while the String fields
         * default to null.
         */
        private int homeImageSize;
        private String updateLog;
        private String cVer;
        private int startImageSize;
        private String downloadPath;
        /**
         * Null until setDicVers is called; readers of its three strings must check for that first.
         */
        private DicVersBean dicVers;
        private String interval;
        private int apkSize;
        private String startImage;
        private String homeImage;

        /**
         * Defaults to false; nothing in the class ties it to the two lists, which stay null until
         * set.
         */
        private boolean hasAd;
        private List<String> adPhotoPath;
        private List<String> adHtmlUrl;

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

        /**
         * The is prefix makes JavaBeans introspection report this as the boolean property hasAd.
         */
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

        /**
         * Because the accessors are named getCVer and setCVer, JavaBeans introspection reports the
         * property as CVer rather than cVer; anything that binds by property name sees that
         * spelling, while binding by field name sees cVer.
         */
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
         * Returns the stored list reference, not a copy, so changes made through it show up in
         * this object; getAdHtmlUrl and both setters share the same reference in the same way.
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
         * Static and Serializable on its own, so it can be built, passed or serialized without a
         * BodyBean.
         */
        public static class DicVersBean  implements Serializable{

            private String jobfunction;
            private String area;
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
