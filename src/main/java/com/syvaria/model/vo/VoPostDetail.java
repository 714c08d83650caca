/*
 * Carries the full details of one job as public fields with defaults and no behavior, so any code
 * that fills or reads it works on the fields directly.
 */
package com.syvaria.model.vo;

/**
 * 详细职位model
 */
public class VoPostDetail extends VoBase{
	public String mPosName ;
	public String mComName ;
	public String mPostDate=null ;
	public String  mPosEndValidDate = null ;
	public String mJobLoc =null ;
	public String  mReqDegree = null ;
	public String  mReqWorkYear = null ;
	public String  mReqAge = null;	
	public String mComId ;
	public String mPostId ;
	public String mPostDes = null ;
	/**
	 * mReqLoc, mExamAddress and mTelHear start as empty strings, while most other text fields
	 * start as null, so readers of the other fields must allow for null.
	 */
	public String  mReqLoc = "";
	public String  mReqSex = null ;
	public String  mReqSalary = null ;
	public String mEmployeeNum = null ;
	public String  mCallingDesc = null ;
	public String mExamAddress = "";
	public String  mExamNotice = null ;
	/**
	 * The coordinates default to -1 rather than 0 until they are set.
	 */
	public double mLogitude = -1 ;
	public double mLatitude = -1 ;
	public String mEmail=null ;
	public int mEmailFlag = 1 ;
	public int mContactFlag = 1 ;
	public String mContatPerson=null ;
	public String mTelHear = "";
	public String mTel = null ;
	public String mTelEnd = null ;
	public String mSalaryDesc = null ;
	public int mCount = 0 ;
	public String  mDepart = null ;
	public  String mWordAddress;
	public String mComAddress;
	public String mPerPosId = null ;
	public String mNextPosId =  null;
	public int  mNextPosIsBidding;
	public int  mPerPosIsBidding;
	public String mHtml = null ;
	public int mTtlRowCnt;
	public int mCurRow;
	public int mNextPage;
	public int mPerPage;
	public boolean mPerPageFromLucene;
	public boolean mNextPageFromLucene;
	
	public String mComLogoUrl = null ;
	public String mPosDetailUrl = null ;
	
	public boolean isPosStored = false ;
	
}
