/*
 * Parses the person's saved searcher list into VoPerSearcher entries along with paging counts;
 * each value object fills itself from its JSON node through initFromJson.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPerSearcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptPerSearchers extends ProptRecordBase {

	public ProptPerSearchers() {
		super();
		setAction("searcherList");
		setPackage("/person/searcher");
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		
		// Each missing counter is reset to 0, so a value from an earlier page never carries over.
		if (aJson.has("ttlCnt")) {
            mTtlCnt = aJson.getInt("ttlCnt");
        } else {
        	mTtlCnt = 0;
        }
		
		if (aJson.has("pageCnt")) {
			mPageCnt = aJson.getInt("pageCnt");
        } else {
        	mPageCnt = 0;
        }
		
		if (aJson.has("pageNo")) {
			mPageNo = aJson.getInt("pageNo");
        } else {
        	mPageNo = 0;
        }
		
		mLists = new ArrayList<>();
		
		// Unlike the counters, list is required: getJSONArray throws JSONException when the key is
		// missing.
		JSONArray nArray = aJson.getJSONArray("list");
		if(null != nArray){
			for(int i = 0 ;i < nArray.length() ;i ++ ){
				JSONObject nNode = nArray.getJSONObject(i);
				VoPerSearcher nVo = new VoPerSearcher();
				nVo.initFromJson(nNode);
				mLists.add(nVo);
			}
		}
		return true;
	}
}
