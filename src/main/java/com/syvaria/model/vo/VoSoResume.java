/*
 * Holds one sent-resume record and can turn it into a JSON object whose keys are named after the
 * fields.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

public class VoSoResume extends VoBase{
	
	public String mReusmeName;
	public Long mPerResumeId;
	public String mSendDate;
	public String mPosName;
	public String mComName;
	public int mReadFlag;
	public int mRefId;
	public String mRecEmail;
	public boolean mIsSelect = false;
	
	/**
	 * mReusmeName and mIsSelect are not written, and any exception makes the method return null
	 * instead of a half-filled object.
	 */
	public JSONObject toJsonObj(){
		JSONObject nJson = null;
		try{
			nJson = new JSONObject();
			nJson.put("refId", mRefId);
			nJson.put("posName", mPosName);
			nJson.put("comName", mComName);
			nJson.put("sendDate", mSendDate);
			nJson.put("readFlag", mReadFlag);
			nJson.put("recEmail", mRecEmail);
			nJson.put("perResumeId", mPerResumeId);
		}catch(Exception e){
			nJson = null;
		}
		return nJson;
	}
}
