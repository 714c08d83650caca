/*
 * Fetches one message by its id and a from-system indicator, and stores the parsed reply as a
 * VoMsgDetail in the inherited mVo. Both request values are 0 until set.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoMsgDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息详情
 */
public class ProptMsgDetail extends ProptBase {
	
	private int mId;
	
	private int mIsFromSys;

	public ProptMsgDetail()
	{
		setAction("msgDetail");
		setPackage("/person/message");
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {

		JSONObject nBody = new JSONObject();
		
		nBody.put("refId", getId());
        nBody.put("isFromSystem", getIsFromSys());
		
		return nBody;

	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		
		// A new detail object replaces mVo on every reply rather than updating an existing one.
		VoMsgDetail nVo = new VoMsgDetail();
		nVo.fromJSONobj(aJson);
		mVo = nVo;
		
		return true;
	}

	public int getId() {
		return mId;
	}

	public void setId(int mId) {
		this.mId = mId;
	}

	public int getIsFromSys() {
		return mIsFromSys;
	}

	public void setIsFromSys(int mIsFromSys) {
		this.mIsFromSys = mIsFromSys;
	}
}
