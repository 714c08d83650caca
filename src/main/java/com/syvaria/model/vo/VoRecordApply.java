/*
 * Holds one job-application record as public fields, with no methods of its own.
 */
package com.syvaria.model.vo;

public class VoRecordApply extends  VoBase{
	public int mRefId ;
	
	public int mPosId ;
	public int mComId ;
	public String mPosName ;
	public String mComName ;
	public String mAppliedDate ;
	public int mPosState ;
		
	public String mJobLoc ;
	public String mReadTime ; //职位申请后被读取的时间
	public String mComTime ;  //企业回复时间    
	public int	  mApplyFlag;
	/**
	 * This is a boxed Long, so it starts as null, unlike the int fields.
	 */
	public Long   mPerResumeId;
	public int mapplyNumber;
	 public boolean mIsSelect = false ;
	 public boolean mShowArrow = true ;
	 public String mResumeName = null ;
}
