/*
 * Updates a resume's status; both values are fixed at construction and sent as "resumeId" and
 * "resumeStatus".
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptSetResumeStatus extends ProptBase {
	private String resumeId;
	private int status;

	public ProptSetResumeStatus(String resumeId, int status) {
		this.resumeId = resumeId;
		this.status = status;
		setAction("updateResumeStatus");
		setPackage("/person/resume");
		setPROPT_ID(ProptEnum.PROPT_ID_SET_RESUME_STATUS);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("resumeId", resumeId);
		nBody.put("resumeStatus", status);
		return nBody;
	}

	/**
	 * Returns false for every reply, so this result does not tell whether the update took effect.
	 */
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return false;
	}

}
