/*
 * Builds the password-change request for the alterPassWord action under /person, sending the new
 * and old passwords from the setters; the reply body is never read, so analysisJsonBody always
 * reports success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptChgPw extends ProptBase {
	
	private String mPsw;
	private String mOldPsw;

	public ProptChgPw(){
		setAction("alterPassWord");
		setPackage("/person");
		setPROPT_ID(ProptEnum.PROPT_ID_CHANGE_PW);
	}
	
	/**
	 * Both keys are always put, but org.json drops a key whose value is null, so an unset password
	 * is left out of the body.
	 */
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		nBody.put("password", getPsw());
		nBody.put("oldPassword", getOldPsw());
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

	public String getPsw() {
		return mPsw;
	}
	public void setPsw(String mPsw) {
		this.mPsw = mPsw;
	}

	public String getOldPsw() {
		return mOldPsw;
	}

	public void setOldPsw(String mOldPsw) {
		this.mOldPsw = mOldPsw;
	}
}
