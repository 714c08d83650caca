/*
 * Fetches the interview schedule for mSelectDate and splits the reply into two lists. mDates holds
 * the plain strings of interviewSchedule, and mLists holds one VoBanner for each object in
 * interviewDate. The paging counters are copied first, in the same way as ProptApplyHis.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoBanner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面试安排
 */
public class ProptBanner extends ProptRecordBase {

	/**
	 * Sent as "selectDate", and the empty default is sent as it is.
	 */
	public String mSelectDate = "";

	public ArrayList<String> mDates;

	public ProptBanner() {
		super();
		this.setAction("interviewSchedule");
		this.setPackage("/person/applyManage");
		this.setPROPT_ID(10070);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("selectDate", mSelectDate);
		return nBody;
	}

	/**
	 * ttlCnt, pageCnt, pageNo and both arrays are required, so any missing one throws
	 * JSONException.
	 */
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// 所有数量
		this.mTtlCnt = aJson.getInt("ttlCnt");
		// 页数
		this.mPageCnt = aJson.getInt("pageCnt");
		// 当前页
		this.mPageNo = aJson.getInt("pageNo");
		// 获取信息列表
		JSONArray nApplyHisList = aJson.getJSONArray("interviewSchedule");
		// 日期设置
		mDates = new ArrayList<String>();
		// Both lists are rebuilt on every parse, so each call replaces the earlier dates and
		// entries.
		for (int i = 0; i < nApplyHisList.length(); i++) {
			String nTmp = nApplyHisList.getString(i);
			mDates.add(nTmp);
		}
		// 安排设置

		nApplyHisList = aJson.getJSONArray("interviewDate");

		this.mLists = new ArrayList<>();
		for (int i = 0; i < nApplyHisList.length(); i++) {
			JSONObject nTmp = (JSONObject) nApplyHisList.get(i);
			VoBanner vo = new VoBanner();
			// Every VoBanner field is optional, and a missing key leaves that field at its
			// VoBanner default.
			if (nTmp.has("isExpire")) {
				vo.mIsExpire = nTmp.getInt("isExpire");
			}
			if (nTmp.has("id")) {
				vo.mId = nTmp.getString("id");
			}
			if (nTmp.has("num")) {
				vo.mNum = nTmp.getInt("num");
			}
			if (nTmp.has("index")) {
				vo.mIndex = nTmp.getInt("index");
			}
			if (nTmp.has("comName")) {
				vo.mComName = nTmp.getString("comName");
			}
			if (nTmp.has("interviewTime")) {
				vo.mInterTime = nTmp.getString("interviewTime");
			}
			if (nTmp.has("interviewAddress")) {
				vo.mInterAdr = nTmp.getString("interviewAddress");
			}
			if (nTmp.has("comTime")) {
				vo.mComTime = nTmp.getString("comTime");
			}
			if (nTmp.has("posName")) {
				vo.mPosName = nTmp.getString("posName");
			}
			if (nTmp.has("posId")) {
				vo.mPosId = nTmp.getString("posId");
			}
			if (nTmp.has("beginStr")) {
				vo.mBeginStr = nTmp.getString("beginStr");
			}

			this.mLists.add(vo);
		}
		return true;
	}

}
