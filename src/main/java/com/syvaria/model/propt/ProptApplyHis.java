/*
 * Requests one page of application history for the given perResumeIds, page number and flag, then
 * turns the reply into VoRecordApply entries in the inherited list. Parsing first copies the
 * paging counters, then builds a name-to-id lookup from the optional resume name map. It then
 * walks applyHisList, resolves each entry's resume name by its perResumeId and passes every field
 * through add. Each parse replaces the list, so entries from earlier pages do not pile up.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoRecordApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptApplyHis extends ProptRecordBase {
	public static final int RECORD_ALL = 0;
	public static final int RECORD_YQ = 1;
	public static final int RECORD_BHS = 2;
	public static final int RECORD_YCK = 3;
	public static final int RECORD_WCK = 4;
	private String mPerResumeIds;
	private JSONObject mResumeNameMap = null;
	public HashMap<String, String> mResumeMap = null;

	public ProptApplyHis() {
		super();
		this.setAction("applyHisList");
		this.setPackage("/person/applyManage");
		this.setPROPT_ID(ProptEnum.PROPT_ID_RECORD_APPLY_HIS);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("perResumeIds", this.mPerResumeIds);
		nBody.put("pageNo", mPageNo);
		nBody.put("flag", mFlag);
		return nBody;
	}

	/**
	 * Sent as "flag" and stays 0 until setFlag is called.
	 */
	private int mFlag = 0;

	public void setFlag(int flag) {
		mFlag = flag;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// 所有数量
		this.mTtlCnt = aJson.getInt("ttlCnt");
		// 页数
		this.mPageCnt = aJson.getInt("pageCnt");
		// 当前页
		this.mPageNo = aJson.getInt("pageNo");
		// 获取信息列表
		JSONArray nApplyHisList = aJson.getJSONArray("applyHisList");

		if (aJson.has("resumeNameGroupIdMap")) {
			mResumeNameMap = aJson.getJSONObject("resumeNameGroupIdMap");
		}

		// mResumeMap inverts the reply's id-to-name map, so it maps a resume name to its id; if
		// two ids share a name, the one iterated last wins.
		mResumeMap = new HashMap<String, String>();
		if (mResumeNameMap != null) {
			Iterator<String> sIterator = mResumeNameMap.keys();
			while (sIterator.hasNext()) {

				String key = sIterator.next();
				String value = mResumeNameMap.getString(key);
				mResumeMap.put(value, key);
			}
		}

		this.setLists(new ArrayList<>());
		for (int i = 0; i < nApplyHisList.length(); i++) {
			JSONObject nTmp = (JSONObject) nApplyHisList.get(i);

			String sperResumeId = nTmp.getString("perResumeId");
			// perResumeId arrives as a string and is parsed to a Long, so a non-numeric value such
			// as "12a" throws NumberFormatException out of this method.
			Long lper = 0L;

			if (sperResumeId != null)
				lper = Long.parseLong(sperResumeId);
			String nRname = null;

			// The resume name stays null when the map is absent or has no entry for this id.
			if (mResumeNameMap != null) {
				if (mResumeNameMap.has(sperResumeId))
					nRname = mResumeNameMap.getString(sperResumeId);
			}
			// comTime, readTime and applyFlag are optional and fall back to "", "" and 0. Every
			// other field is required, so a missing key throws JSONException partway through and
			// leaves the entries already added.
			String comTime = "";
			String readTime = "";
			int flag = 0;
			if (nTmp.has("comTime"))
				comTime = nTmp.getString("comTime");
			if (nTmp.has("readTime"))
				readTime = nTmp.getString("readTime");
			if (nTmp.has("applyFlag"))
				flag = nTmp.getInt("applyFlag");
			this.add(nTmp.getInt("refId"), nTmp.getInt("posId"), nTmp.getInt("comId"), nTmp.getString("posName"),
					nTmp.getString("comName"), nTmp.getString("appliedDate"), lper, nTmp.getInt("posState"),
					nTmp.getString("jobLoc"), nTmp.getInt("applyNumber"), nRname, comTime, readTime, flag);

		}
		return true;
	}

	/**
	 * Copies one history row into a new VoRecordApply and appends it to the list returned by
	 * getLists, which analysisJsonBody has just replaced.
	 */
	public void add(int aRefId, int aPostId, int aComId, String aPosName, String aComName, String aAppliedDate,
			Long aPerResumeId, int aPosState, String aJobLoc, int applyNumber, String aResumeName, String comTime,
			String readTime, int applyFlag) {
		VoRecordApply nPvo = new VoRecordApply();
		nPvo.mRefId = aRefId;
		nPvo.mPosId = aPostId;
		nPvo.mComId = aComId;
		nPvo.mPosName = aPosName;
		nPvo.mComName = aComName;
		nPvo.mAppliedDate = aAppliedDate;
		nPvo.mPerResumeId = aPerResumeId;
		nPvo.mPosState = aPosState;
		nPvo.mJobLoc = aJobLoc;
		nPvo.mResumeName = aResumeName;
		nPvo.mapplyNumber = applyNumber;
		nPvo.mReadTime = readTime;
		nPvo.mComTime = comTime;
		nPvo.mApplyFlag = applyFlag;
		this.getLists().add(nPvo);
	}

	public String getPerResumeIds() {
		return mPerResumeIds;
	}

	public void setPerResumeIds(String perResumeIds) {
		mPerResumeIds = perResumeIds;
	}

}
