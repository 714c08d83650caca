/*
 * Sends the new user name to the alterUserName action under /person and accepts any reply as
 * success without reading it.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户名的ProptObj类.
 * Action：alterUserName
 * PROPT_ID：10031
 */
public class ProptChgUserName extends ProptBase {
	
	private String mUserName;	//用户名
	
	public ProptChgUserName(){
		setAction("alterUserName");
		setPackage("/person");
		setPROPT_ID(ProptEnum.PROPT_ID_CHANGE_USERNAME);
	}

	/**
	 * Only userName is sent; if setUserName was never called, the null value makes org.json leave
	 * the key out, giving an empty body.
	 */
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		nBody.put("userName", getUserName());
		return nBody;
	}

	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

	public String getUserName() {
		return mUserName;
	}
	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}

}
