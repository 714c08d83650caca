/*
 * Builds the request for the resume-refresh warning setting and sends mType as flagName. mType
 * must be set before the body is built, and any response counts as success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptWarn extends ProptBase {
	/**
	 * These are candidate values for mType.
	 */
	public static String T_REFRESH_NOTIFY = "refresh_notify";
	public static String T_REFRESH_NOTIFY_S = "refresh_notify_s";
	public String mType;

	public ProptWarn() {
		setPackage("/person");
		setAction("setIsWarnRefreshResume");
		setPROPT_ID(ProptEnum.PROPT_ID_SET_APP_RESUME_REFRESH_WARN);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("flagName", this.mType);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

};
