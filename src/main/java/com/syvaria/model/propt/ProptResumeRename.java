/*
 * Builds a request that renames one resume. The constructor fixes the action, package path and
 * ProptEnum id, and the caller sets the resume id and the new name, which getJsonBody sends as
 * "resumeId" and "resumeName".
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumeRename extends ProptRecordBase {
	private String resumeId;
	private String resumeName;
	
	public ProptResumeRename() {
		setAction("updateResumeName");
		setPackage("/person/resume");
		setPROPT_ID(ProptEnum.PORT_ID_RESUMESRENAME);
	}

	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("resumeId", resumeId);
		nBody.put("resumeName", resumeName);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// Success depends only on the reply's "code": it must be present and equal to 0, so both
		// {"code":3} and {} return false.
		if (aJson.has("code")&&aJson.getInt("code")==0) {
			return true;
		}
		return false;
	}
}
