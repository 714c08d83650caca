/*
 * Plain data holder for one carousel item; other code fills and reads it, and it has no methods.
 */
package com.syvaria.model.vo;

/**
 * 轮播展示业务类
 * 
 */
public class VoBanner extends VoBase {
	public String mPosId;
	public String mPosName;
	public String mComName;

	public String mInterAdr;

	public String mInterTime;
	public String mComTime;
	public String mBeginStr; // 开始时间
	public String mId;
	public int mIndex;
	public int mIsExpire; // 是否过期

	public int mNum;
}
