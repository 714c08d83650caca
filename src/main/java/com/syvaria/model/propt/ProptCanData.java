/*
 * Requests application data with no body and wraps any successful reply in a VoAppData as the base
 * mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoAppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投递数据
 */
public class ProptCanData extends ProptBase {

	public ProptCanData() {
		super();

		this.setAction("applyManage");

		this.setPackage("/person");

	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		// Null here means the request JSON carries no body key.
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		VoAppData nVo = new VoAppData();
		nVo.fromJson(aJson);
		this.mVo = nVo;
		return true;
	}

}
