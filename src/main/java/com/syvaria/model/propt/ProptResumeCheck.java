/*
 * Requests one page of the list of companies that viewed the given resumes, sending the resume ids
 * and page number. Parsing reads the paging counts, builds an inverted name-to-id map from
 * resumeNameGroupIdMap, and rebuilds mLists with one VoCheckResume per entry through add.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoCheckResume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumeCheck extends ProptRecordBase {
	
  private String mPerResumeIds;
  private JSONObject mResumeNameMap = null;
  /**
   * Keyed by the map's values and holding its keys, so a lookup goes from value to key.
   */
  public HashMap<String, String> mResumeMap = null;

	
	public ProptResumeCheck() {
		setAction("resumeViewedList");
		setPackage("/person/applyManage");
		// The id is a literal here rather than a ProptEnum constant.
		setPROPT_ID(10050);
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();	
		
		nBody.put("perResumeIds", mPerResumeIds);
		nBody.put("pageNo", mPageNo);
		
		return nBody;
	}
	
	public boolean analysisJsonBody(JSONObject nBody)
			throws JSONException { 

		this.mTtlCnt = nBody.getInt("ttlCnt");
		this.mPageCnt = nBody.getInt("pageCnt");
		this.mPageNo = nBody.getInt("pageNo");
		
		if (nBody.has("resumeNameGroupIdMap")) {
			mResumeNameMap = nBody.getJSONObject("resumeNameGroupIdMap");
			Iterator<String> sIterator = mResumeNameMap.keys();
			// Each key/value pair is stored the other way round: {"12": "CV"} gives "CV" to "12".
			// When two keys share a value, the key visited last wins.
			this.mResumeMap = new HashMap<String, String>();
			while (sIterator.hasNext()) {
				String key = sIterator.next();
				String value = mResumeNameMap.getString(key);
				this.mResumeMap.put(value, key);
			}
		}
		
		// A new list is made on every parse, so add must only run after this point or after mLists
		// has been set.
		mLists = new ArrayList<>();
		JSONArray nPosArray = nBody.getJSONArray("resumeViewedList");
		for(int i = 0; i < nPosArray.length(); i++){
			JSONObject nTmp =  (JSONObject)nPosArray.opt(i);
			
			// getInt, getString, getLong and getBoolean throw when a key is missing, so each entry
			// needs all nine fields or the whole parse fails.
			this.add(nTmp.getInt("refId"), nTmp.getInt("comId"),nTmp.getString("comName"),
					nTmp.getString("viewedDate"), nTmp.getInt("state"), nTmp.getLong("perResumeId"), 
					nTmp.getBoolean("beCollected"), nTmp.getBoolean("beDownloaded"),nTmp.getInt("source"));					
		}

		return true;
	}
	
	/**
	 * Copies the nine values into a new VoCheckResume and appends it to mLists, keeping the
	 * reply's order.
	 */
	public void add(int aRefId, int aComId, String aComName, String aViewedDate, int aState, Long aPerResumeId
			, boolean col, boolean downloaded, int source) {
		VoCheckResume nRvo = new VoCheckResume();
		nRvo.mRefId = aRefId;
		nRvo.mComId = aComId;
		nRvo.mComName = aComName;
		nRvo.mViewedDate = aViewedDate;
		nRvo.mState = aState;
		nRvo.mPerResumeId = aPerResumeId;
		nRvo.mCollected = col;
		nRvo.mDownloaded = downloaded;
		nRvo.mSource = source;
		
		this.mLists.add(nRvo);
	}

	public String getPerResumeIds() {
		return mPerResumeIds;
	}

	public void setPerResumeIds(String mPerResumeIds) {
		this.mPerResumeIds = mPerResumeIds;
	}
}
