/*
 * Deletes entries from the sent-resume history. The string set through setRefIds is sent as
 * "refId", and the reply is not checked, so analysisJsonBody always reports success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptSendOutResumeDel extends ProptBase{
	
	
	private String mRefIds;
	
	public ProptSendOutResumeDel(){
		setAction("delSendResumeHis");
		setPackage("/person/applyManage");
		setPROPT_ID(ProptEnum.PROPT_ID_RECORD_OUTSEND_RESUME_DEL);
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("refId",mRefIds);
		return nBody;
	}
	
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

	public String getRefIds() {
		return mRefIds;
	}

	public void setRefIds(String mRefIds) {
		this.mRefIds = mRefIds;
	}
	

}
