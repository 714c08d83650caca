/*
 * Pages through the history of resumes sent out by email. The caller sets the perResumeIds string
 * and the inherited page number. analysisJsonBody stores the total count, page count and page
 * number from the reply, then fills mLists with one VoSoResume per entry of "sendResumeHisList",
 * built through add.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoSoResume;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptSendOutResume extends ProptRecordBase {

	private String mPerResumeIds;

	public ProptSendOutResume() {
		setAction("sendResumeHisList");
		setPackage("/person/applyManage");
		setPROPT_ID(ProptEnum.PROPT_ID_RECORD_OUTSEND_RESUME);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("perResumeIds", mPerResumeIds);
		nBody.put("pageNo", mPageNo);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject nJson) throws JSONException {
		mTtlCnt = nJson.getInt("ttlCnt");
		mPageCnt = nJson.getInt("pageCnt");
		mPageNo = nJson.getInt("pageNo");
		JSONArray nPosArray = nJson.getJSONArray("sendResumeHisList");
		// The list is rebuilt on every parse, so it holds only the rows of the latest page.
		mLists = new ArrayList<>();
		for (int i = 0; i < nPosArray.length(); i++) {
			JSONObject nTmp = (JSONObject) nPosArray.opt(i);
			// Every key is read with a throwing getter, so one missing field in any row aborts the
			// parse with a JSONException. getLong's primitive result is boxed into the Long
			// parameter.
			add(nTmp.getInt("refId"), nTmp.getString("posName"),
					nTmp.getString("comName"), nTmp.getString("sendDate"),
					nTmp.getInt("readFlag"), nTmp.getString("recEmail"),
					nTmp.getLong("perResumeId"), nTmp.getString("resumeName"));
		}
		return true;
	}

	public String getPerResumeIds() {
		return mPerResumeIds;
	}

	public void setPerResumeIds(String mPerResumeIds) {
		this.mPerResumeIds = mPerResumeIds;
	}

	public void add(int aRefId, String aPosName, String aComName,
			String aSendDate, int aReadFlag, String aRecEmail,
			Long aPerResumeId, String aResumeName) {
		VoSoResume nRvo = new VoSoResume();
		nRvo.mRefId = aRefId;
		nRvo.mPosName = aPosName;
		nRvo.mComName = aComName;
		nRvo.mSendDate = aSendDate;
		nRvo.mReadFlag = aReadFlag;
		nRvo.mRecEmail = aRecEmail;
		nRvo.mPerResumeId = aPerResumeId;
		nRvo.mReusmeName = aResumeName;
		mLists.add(nRvo);
	}
}
