/*
 * Carries start-up values: image sizes and URLs, the APK name, size, URL and update log, version
 * strings, a session id, an ad picture path and link, and location-listening settings. Each field
 * is private and reached only through a plain getter/setter pair. Nothing is validated or
 * converted, so what a caller sets is exactly what later reads return. String fields start as null
 * and numeric ones as 0, except the two location settings.
 */
package com.syvaria.model.vo;

/**
 *
 * 系统初始化
 * */
public class VoInit extends VoBase {

     /**
      * The three size fields are long, so their values are not limited to the int range; if never
      * set they read as 0.
      */
     private long    mStartImgSize    ;   	//启动屏图片大小
     private String  mApkName         ;   	//APK 名称
     /**
      * Both version values are kept as raw strings, so any ordering or comparison between versions
      * has to be done by the caller.
      */
     private String  mCVer            ;   	//配置文件版本号
     private String  mVer             ;      //版本号
     private long    mHomeImgSize     ;      //首页图片大小
     private String  mMaxim           ;      //微信营销语句或者格言
     private String  mHomeImgUrl      ;      //首页图片URL地址
     /**
      * Stored as given; nothing here creates, refreshes or clears the session id.
      */
     private String  mSessionId       ;      //SessionId
     private String  mApkUrl          ;      //APK下载路径
     private String  mInitImgUrl      ;      //启动画面广告图片URL
     private String  mUpdateLog       ;      //更新日志
     private String  mStartImgUrl     ;      //启动屏图片地址
     private String  mAdPicDirPath    ;      //广告图片URL地址
     private String  mAdPicLink       ;      //广告图片链接
     private long    mApkSize         ;      //安装包大小
     
     /**
      * Starts at 5 instead of 0, so a reader that never receives a value from setLocInterval still
      * gets a non-zero interval.
      */
     private int     mLocInterval     =5;    //位置监听间隔
     /**
      * Starts at 150, so getLocDistance returns a non-zero value even if setLocDistance is never
      * called.
      */
     private int     mLocDistance     =150;  //位置监听区域

     /**
      * These three strings have no initial value, so their getters return null until the matching
      * setter runs.
      */
     private String  mVArea           ;
     private String  mVJobfunction    ;
     private String  mVCalling        ;
     
	public long getStartImgSize() {
		return mStartImgSize;
	}
	public void setStartImgSize(long mStartImgSize) {
		this.mStartImgSize = mStartImgSize;
	}
	public String getApkName() {
		return mApkName;
	}
	public void setApkName(String mApkName) {
		this.mApkName = mApkName;
	}
	public String getCVer() {
		return mCVer;
	}
	public void setCVer(String mCVer) {
		this.mCVer = mCVer;
	}
	public String getVer() {
		return mVer;
	}
	public void setVer(String mVer) {
		this.mVer = mVer;
	}
	public long getHomeImgSize() {
		return mHomeImgSize;
	}
	public void setHomeImgSize(long mHomeImgSize) {
		this.mHomeImgSize = mHomeImgSize;
	}
	public String getMaxim() {
		return mMaxim;
	}
	public void setMaxim(String mMaxim) {
		this.mMaxim = mMaxim;
	}
	public String getHomeImgUrl() {
		return mHomeImgUrl;
	}
	public void setHomeImgUrl(String mHomeImgUrl) {
		this.mHomeImgUrl = mHomeImgUrl;
	}
	public String getSessionId() {
		return mSessionId;
	}
	public void setSessionId(String mSessionId) {
		this.mSessionId = mSessionId;
	}
	public String getInitImgUrl() {
		return mInitImgUrl;
	}
	public void setInitImgUrl(String mInitImgUrl) {
		this.mInitImgUrl = mInitImgUrl;
	}
	public String getApkUrl() {
		return mApkUrl;
	}
	public void setApkUrl(String mApkUrl) {
		this.mApkUrl = mApkUrl;
	}
	public String getUpdateLog() {
		return mUpdateLog;
	}
	public void setUpdateLog(String mUpdateLog) {
		this.mUpdateLog = mUpdateLog;
	}
	public String getStartImgUrl() {
		return mStartImgUrl;
	}
	public void setStartImgUrl(String mStartImgUrl) {
		this.mStartImgUrl = mStartImgUrl;
	}
	public long getApkSize() {
		return mApkSize;
	}
	public void setApkSize(long mApkSize) {
		this.mApkSize = mApkSize;
	}
	public int getLocDistance() {
		return mLocDistance;
	}
	public void setLocDistance(int mLocDistance) {
		this.mLocDistance = mLocDistance;
	}
	
	public int getLocInterval() {
		return mLocInterval;
	}
	public void setLocInterval(int mLocInterval) {
		this.mLocInterval = mLocInterval;
	}
	public String getAdPicDirPath() {
		return mAdPicDirPath;
	}
	public void setAdPicDirPath(String mAdPicDirPath) {
		this.mAdPicDirPath = mAdPicDirPath;
	}
	public String getAdPicLink() {
		return mAdPicLink;
	}
	public void setAdPicLink(String mAdPicLink) {
		this.mAdPicLink = mAdPicLink;
	}

	public String getVArea() {
		return mVArea;
	}
	public void setVArea(String mVArea) {
		this.mVArea = mVArea;
	}
	public String getVJobfunction() {
		return mVJobfunction;
	}
	public void setVJobfunction(String mVJobfunction) {
		this.mVJobfunction = mVJobfunction;
	}
	public String getVCalling() {
		return mVCalling;
	}
	public void setVCalling(String mVCalling) {
		this.mVCalling = mVCalling;
	}

}
