/*
 * Builds the request that sets automatic refresh for applications under /person, sending the int
 * mAutoFlag as "flag" rather than the boolean used by PorptAutoRefresh. Replies are accepted
 * without being read.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptAppAutoRefresh extends ProptBase {
	public int mAutoFlag=0;
	public ProptAppAutoRefresh() {
		super();		
		this.setAction("setApplyAutoRefresh");	
		this.setPackage("/person");	
		this.setPROPT_ID(ProptEnum.PROPT_ID_SET_APP_RESUME_REFRESH_AUTO);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		nBody.put("flag", mAutoFlag);			
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

}
