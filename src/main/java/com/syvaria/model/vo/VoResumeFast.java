/*
 * Holds the identifiers and flags of one resume as public fields, with no behavior of its own.
 */
package com.syvaria.model.vo;

public class VoResumeFast extends VoBase {
	
	public int mResumeId;
	public String mPerResumeId;
	public String mResumeName;
	public String mCnSubResumeId;
	public String mEnSubResumeId;

	public String mSubResumeId;
	public boolean mEnFlag;
	public int mMaster; //默认简历标识
	public int mCvFlag;// cv标识
}
