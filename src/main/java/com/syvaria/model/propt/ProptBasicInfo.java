/*
 * Requests basic resume information with a fixed language of 0 and no resume id. The reply is
 * stored as a VoBasicInfo in both mBasicInfo and the base mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoBasicInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptBasicInfo extends ProptBase {
	private VoBasicInfo mBasicInfo;

	public ProptBasicInfo() {
		super();

		this.setAction("resumeBaseInfo");
		this.setPackage("/person/resume");
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject body = new JSONObject();
		body.put("lang", 0);
		// Passing null removes the key, so resumeId is never sent.
		body.put("resumeId", null);

		return body;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		mBasicInfo = new VoBasicInfo();
		mBasicInfo.fromJson(aJson);
		this.mVo = mBasicInfo;
		return true;
	}

	public VoBasicInfo getBasicInfo() {
		return mBasicInfo;
	}

	public void setBasicInfo(VoBasicInfo mBasicInfo) {
		this.mBasicInfo = mBasicInfo;
	}

}
