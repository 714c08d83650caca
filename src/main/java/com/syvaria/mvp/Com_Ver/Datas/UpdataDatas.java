/*
 * Holds a response as head and body beans with getters and setters. The head has a message and an
 * int code; the body has a download path, two version strings, image fields, an update flag, an
 * update log and three int sizes. Unlike ResumeDatas, none of these three classes implements
 * Serializable, so Java serialization of an instance throws NotSerializableException. Nothing is
 * computed or checked: each getter returns what its setter last stored, or the Java default.
 */
package com.syvaria.mvp.Com_Ver.Datas;

/**
 * head and body are set independently and may each be null, so callers must check before reading
 * nested values.
 */
public class UpdataDatas
{
    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead()
    {
        return head;
    }

    public void setHead(HeadBean head)
    {
        this.head = head;
    }

    public BodyBean getBody()
    {
        return body;
    }

    public void setBody(BodyBean body)
    {
        this.body = body;
    }

    /**
     * Status part; an unset code reads as 0 and an unset msg as null.
     */
    public static class HeadBean
    {
        private String msg;
        private int code;

        public String getMsg()
        {
            return msg;
        }

        public void setMsg(String msg)
        {
            this.msg = msg;
        }

        public int getCode()
        {
            return code;
        }

        public void setCode(int code)
        {
            this.code = code;
        }
    }

    /**
     * String fields default to null, the three sizes to 0 and newVersionUpdate to false, so a body
     * with nothing set reads as having no update.
     */
    public static class BodyBean
    {
        private String downloadPath;
        private String cVer;
        private String ver;
        private String homeImage;
        private String maxim;
        private String apkName;
        private String startImage;
        private String initImage;
        /**
         * A stored flag, not a derived one: nothing in this class compares ver with cVer to set
         * it.
         */
        private boolean newVersionUpdate;
        private String updateLog;
        /**
         * The three sizes are ints, so they hold at most 2147483647; this class fixes no unit for
         * them.
         */
        private int apkSize;
        private int startImageSize;
        private int homeImageSize;

        /**
         * Returns the stored flag, false when it was never set.
         */
        public boolean isNewVersionUpdate()
        {
            return newVersionUpdate;
        }

        public void setNewVersionUpdate(boolean newVersionUpdate)
        {
            this.newVersionUpdate = newVersionUpdate;
        }

        public String getInitImage()
        {
            return initImage;
        }

        public void setInitImage(String initImage)
        {
            this.initImage = initImage;
        }

        public String getVer()
        {
            return ver;
        }

        public void setVer(String ver)
        {
            this.ver = ver;
        }

        public int getStartImageSize()
        {
            return startImageSize;
        }

        public void setStartImageSize(int startImageSize)
        {
            this.startImageSize = startImageSize;
        }

        /**
         * Returns the path exactly as stored, with no check that it is non-null or non-empty.
         */
        public String getDownloadPath()
        {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath)
        {
            this.downloadPath = downloadPath;
        }

        public String getApkName()
        {
            return apkName;
        }

        public void setApkName(String apkName)
        {
            this.apkName = apkName;
        }

        public String getMaxim()
        {
            return maxim;
        }

        public void setMaxim(String maxim)
        {
            this.maxim = maxim;
        }

        public int getHomeImageSize()
        {
            return homeImageSize;
        }

        public void setHomeImageSize(int homeImageSize)
        {
            this.homeImageSize = homeImageSize;
        }

        /**
         * Returns the stored log text, or null when none was set.
         */
        public String getUpdateLog()
        {
            return updateLog;
        }

        public void setUpdateLog(String updateLog)
        {
            this.updateLog = updateLog;
        }

        public int getApkSize()
        {
            return apkSize;
        }

        public void setApkSize(int apkSize)
        {
            this.apkSize = apkSize;
        }

        public String getStartImage()
        {
            return startImage;
        }

        public void setStartImage(String startImage)
        {
            this.startImage = startImage;
        }

        public String getHomeImage()
        {
            return homeImage;
        }

        public void setHomeImage(String homeImage)
        {
            this.homeImage = homeImage;
        }

        /**
         * The accessors for cVer are named with a capital C, so a bean-style introspector derives
         * the property name CVer from them, not cVer, because a name whose first two letters are
         * capitals is left as is.
         */
        public String getCVer()
        {
            return cVer;
        }

        /**
         * Stores the string as given; no format or comparison with ver is applied.
         */
        public void setCVer(String cVer)
        {
            this.cVer = cVer;
        }
    }
}
