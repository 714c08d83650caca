/*
 * Removes one or several saved positions by sending their ids to delPosCollect under
 * /person/applyManage; replies are accepted without parsing.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量或单个删除收藏的职位
 * PROPT_ID：10026
 * Action：delPosCollect
 */
public class ProptDelPostCols extends ProptBase{
	
	private String mRIds;	//待删除id的数组，多个之间用,号分隔
	
	public ProptDelPostCols(){
		setAction("delPosCollect");
		setPackage("/person/applyManage");
		setPROPT_ID(ProptEnum.PROPT_ID_RECORD_POST_COL_DEL);
	}

	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		// The ids travel as one comma-separated string under refId, for example "7" for one
		// position or "7,9" for two.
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
