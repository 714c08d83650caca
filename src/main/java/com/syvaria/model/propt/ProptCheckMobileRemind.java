/*
 * Serves two requests on /person. The no-argument constructor checks whether a mobile number needs
 * a reminder and the int constructor adds one, and both send mMobile when it is set.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询手机是否提醒
 */
public class ProptCheckMobileRemind extends ProptBase {
	public String mMobile = null;
	public boolean mNeed = false;

	public ProptCheckMobileRemind() {
		super();
		this.setAction("checkMobileRemind");
		this.setPackage("/person");
		this.setPROPT_ID(ProptEnum.PROPT_ID_CHECK_MOBILE);
	}
	
	/**
	 * The int argument is ignored and only selects this overload.
	 */
	public ProptCheckMobileRemind(int add) {
		super();
		this.setAction("addMobileRemind");
		this.setPackage("/person");
		this.setPROPT_ID(ProptEnum.PROPT_ID_CHECK_MOBILE_ADD);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		if (mMobile != null)
			nBody.put("mobile", mMobile);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// mNeed keeps its previous value when the reply has no need key.
		if (aJson.has("need"))
			this.mNeed = aJson.getBoolean("need");
		return true;
	}

}
