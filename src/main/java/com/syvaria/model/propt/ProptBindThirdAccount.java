/*
 * Binds a third-party account to the /person user by sending user name, password, request type,
 * account type and user info. These come either from the five-argument constructor or from the
 * setters called afterwards. The reply's sessionId is the only value read, and it is wrapped in a
 * VoThreadLogin as the base mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoThreadLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptBindThirdAccount extends ProptBase {
	private String mUserName;
	private String mPw;
	private int mAccountType;
	private int mReqType;
	private String mUserInfo;

	public ProptBindThirdAccount() {
		super();
		this.setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_BIND);
		this.setAction("binding");
		this.setPackage("/person");
	}

	/**
	 * Sets the same action, package and id as the no-argument constructor and fills all five
	 * request fields at once.
	 */
	public ProptBindThirdAccount(String aUserName, String aPw, int aAccountType, int aReqType, String aUserInfo) {
		super();
		this.setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_BIND);
		this.setAction("binding");
		this.setPackage("/person");
		mAccountType = aAccountType;
		mPw = aPw;
		mReqType = aReqType;
		mUserInfo = aUserInfo;
		mUserName = aUserName;
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		// org.json drops null string fields from the body, while the two int types are always sent
		// and are 0 if never set.
		JSONObject nBody = new JSONObject();
		nBody.put("userName", this.getUserName());
		nBody.put("password", this.getPw());
		nBody.put("reqType", this.getReqType());
		nBody.put("accountType", this.getAccountType());
		nBody.put("userInfo", this.getUserInfo());

		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// A reply without sessionId throws JSONException instead of returning false.
		VoThreadLogin nVo = new VoThreadLogin();
		nVo.mSessionId = aJson.getString("sessionId");
		this.mVo = nVo;
		return true;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getPw() {
		return mPw;
	}

	public void setPw(String mPw) {
		this.mPw = mPw;
	}

	public int getAccountType() {
		return mAccountType;
	}

	public void setAccountType(int mAccountType) {
		this.mAccountType = mAccountType;
	}

	public int getReqType() {
		return mReqType;
	}

	public void setReqType(int mReqType) {
		this.mReqType = mReqType;
	}

	public String getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(String mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

}
