/*
 * Builds the request that switches automatic refresh on or off under /person, sending the boolean
 * mAutoFlag as "flag". Any successful reply is accepted without reading its body.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class PorptAutoRefresh extends ProptBase {
	public boolean mAutoFlag=false;
	public PorptAutoRefresh() {
		super();		
		this.setAction("setAutoRefresh");	
		this.setPackage("/person");	
		this.setPROPT_ID(ProptEnum.PROPT_ID_SET_RESUME_REFRESH_AUTO);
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
