/*
 * Saves a resume's security settings taken from the public mVoSec. It must be assigned before
 * getJsonBody runs, since all four body fields are read from it. The reply is not inspected and
 * always counts as success.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoSecurity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptSetSecurity extends ProptBase {

	public VoSecurity mVoSec;

	public ProptSetSecurity() {
		setAction("saveSecurity");
		setPackage("/person/resume/security");
		setPROPT_ID(ProptEnum.PROPT_ID_SET_SEC_SET);

	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();

		nBody.put("resumeId", mVoSec.mResumeId);
		nBody.put("langSetup", mVoSec.mLangSetup);
		nBody.put("resumeStatus", mVoSec.mResumeStatus);
		nBody.put("resumeRelationFlag", mVoSec.mResumeRelation);

		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}
}
