/*
 * Requests the mobile and email verification flags for the current person and keeps them in two
 * fields, which the ismXxx getters read after parsing. No body is sent.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptVerifyStatus extends ProptBase {

	private boolean mMobileVerfied;
	private boolean mEmailVerfied;
	
	public ProptVerifyStatus() {
		setPackage("/person");
		setAction("getPerMEVerifyStatus");
		setPROPT_ID(ProptEnum.PROPT_ID_VERIFIEDSTATU);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		
		// An absent key leaves its flag at the previous value, false on a new instance, and
		// parsing still reports success.
		if(aJson.has("verfyMobile")){
			mMobileVerfied = aJson.getBoolean("verfyMobile");
		}
		if(aJson.has("verfyEmail")){
			mEmailVerfied = aJson.getBoolean("verfyEmail");
		}
		return true;
	}

	public boolean ismMobileVerfied(){
		return mMobileVerfied; 
	}
	
	public boolean ismEmailVerfied(){
		return mEmailVerfied;
	}

}
