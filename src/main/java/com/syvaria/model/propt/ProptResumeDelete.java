/*
 * Sends a single resume id to be deleted and treats the reply as success only when its code is 0.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumeDelete extends ProptRecordBase {

	/**
	 * 删除简历
	 */
	
	private String resumeId;
	
	public ProptResumeDelete() {
		setAction("delResume");
		setPackage("/person/resume");
		setPROPT_ID(ProptEnum.PORT_ID_RESUMESDELETE);
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}
		
	public String getResumeId() {
		return resumeId;
	}


	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();	
		nBody.put("resumeId", resumeId);		
		return nBody;
	}

	
	public boolean analysisJsonBody(JSONObject nBody) throws JSONException { 
		// A missing code or any non-zero code gives false.
		if(nBody.has("code") && nBody.getInt("code") == 0){
			return true;
		}
		return false;
	}
}
