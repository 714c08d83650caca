/*
 * Issues the delVoidPosCollect action under /person/applyManage with no request fields and treats
 * any reply as success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除所有失效的收藏职位
 * PROPTID:10020
 * Action:delVoidPosCollect
 */
public class ProptDelInValids extends ProptBase{
	public ProptDelInValids(){
		setAction("delVoidPosCollect");
		setPackage("/person/applyManage");
		setPROPT_ID(ProptEnum.PROPT_ID_RECORD_APPLY_HIS_DEL_ALL);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		// No body object is built, because the action carries no parameters.
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

}
