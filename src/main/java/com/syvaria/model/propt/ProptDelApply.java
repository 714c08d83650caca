/*
 * Deletes one or more apply-feedback records through delApplyHis under /person/applyManage,
 * passing the ids as one string; the reply is not parsed.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除单个或多个简历投递反馈情况.
 * PROPT_ID:10019
 * Action:delApplyHis
 */
public class ProptDelApply extends ProptBase{
	
	private String mRIds;	//待删除的简历投递反馈id，多个id用逗号链接
	
	public ProptDelApply(){
		setAction("delApplyHis");
		setPackage("/person/applyManage");
		setPROPT_ID(ProptEnum.PROPT_ID_RECORD_APPLY_HIS_DEL);
	}

	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		// The comma-joined ids go as a single refId string, for example "12,34" for two records,
		// not as a JSON array.
		nBody.put("refId", getRIds());
		return nBody;
	}

	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

	public String getRIds() {
		return mRIds;
	}
	public void setRIds(String mRIds) {
		this.mRIds = mRIds;
	}

}
