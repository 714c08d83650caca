/*
 * Requests the application part of a resume through getPerResumeInfo, sending language, resume id,
 * sub-resume id and the fixed module "apply". The reply is wrapped in a VoApplyIntent and stored
 * as the base mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoApplyIntent;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptApplyIntent extends ProptBase {
	private String mResumeId;
	private int mLang;
	private String mSubResumeId;
	private String mModuleType;

	public ProptApplyIntent() {
		super();
		mLang = 0;
		mResumeId = null;
		mModuleType = "apply";

		this.setAction("getPerResumeInfo");
		this.setPackage("/person/resume");
		this.setPROPT_ID(10039);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject body = new JSONObject();
		body.put("langType", this.getLang());
		body.put("resumeId", mResumeId);
		body.put("subResumeId", mSubResumeId);
		// A null resumeId or subResumeId leaves that key out, because org.json's put removes a key
		// when given null.
		body.put("module", mModuleType);

		return body;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		boolean flag = false;
		// Parsing succeeds only when the reply carries an "apply" key, matching the module sent.
		// Otherwise mVo keeps its earlier value and false is returned.
		if (aJson.has("apply")) {
			VoApplyIntent nVo = new VoApplyIntent();
			nVo.fromJsonStr(aJson);
			mVo = nVo;
			flag = true;
		}

		return flag;
	}

	public String getResumeId() {
		return mResumeId;
	}

	public void setResumeId(String mReusmeId) {
		this.mResumeId = mReusmeId;
	}

	public int getLang() {
		return mLang;
	}

	public void setLang(int mLang) {
		this.mLang = mLang;
	}

	public String getSubResumeId() {
		return mSubResumeId;
	}

	public void setSubResumeId(String mSubResumeId) {
		this.mSubResumeId = mSubResumeId;
	}
}
