/*
 * Builds a personal registration request from five string fields set through the setters. The
 * reply is not read: parsing always reports success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptRegist extends ProptBase {
	
    /**
     * 个人注册
     */
	
	private String mCusClass;
    private String mUserName;
    private String mPsw;
    private String mEmail;
    private String mMobile;
	
    
    public ProptRegist() {
    	setPROPT_ID(ProptEnum.PROPT_ID_POST_REGIST);
    	setAction("register");
    	setPackage("/");
    }
    
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nObj = new JSONObject();
		
		// The JSON keys here (mClass, mobileNum) differ from the field names, so the setters have
		// to line up with these keys.
		nObj.put("mClass", this.mCusClass);
		nObj.put("userName", this.mUserName);
		nObj.put("password", this.mPsw);
		nObj.put("email", this.mEmail);
		nObj.put("mobileNum", this.mMobile);
		
		return nObj;
	}

	
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// Returns true without reading the reply, so success does not depend on the reply's
		// content.
		return true;
	}


	public String getCusClass() {
		return mCusClass;
	}


	public void setCusClass(String mCusClass) {
		this.mCusClass = mCusClass;
	}


	public String getUserName() {
		return mUserName;
	}


	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}


	public String getPsw() {
		return mPsw;
	}


	public void setPsw(String mPsw) {
		this.mPsw = mPsw;
	}


	public String getEmail() {
		return mEmail;
	}


	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}


	public String getMobile() {
		return mMobile;
	}


	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

}
