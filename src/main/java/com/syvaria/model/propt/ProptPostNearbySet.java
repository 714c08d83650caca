/*
 * Saves the nearby-search settings (saveNearbyCfg under /position/recommend). getJsonBody has the
 * public mVo write its fields into the body, so mVo must be assigned first, and the reply is
 * accepted without being read.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoNearBySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptPostNearbySet extends ProptBase {

	public VoNearBySet mVo;
	
	public ProptPostNearbySet() {
		super();
		setAction("saveNearbyCfg");
		setPackage("/position/recommend");
		setPROPT_ID(ProptEnum.PROPT_ID_POST_NEARBY_SET);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		mVo.toJsonStr(nBody);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

}
