/*
 * Deletes messages by sending their reference ids as one comma-separated refIds string. A caller
 * either sets mIDs directly, which takes priority, or collects ids one at a time with addID. The
 * reply body is not read.
 */
package com.syvaria.model.propt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除消息
 */
public class ProptMsgDel extends ProptBase {
	
	public String mIDs;
	
	private List<String> mListIDs;

	public ProptMsgDel()
	{
		setAction("deleteMsg");
		setPackage("/person/message");
        setPROPT_ID(ProptEnum.PROPT_ID_MSG_DEL);
	}
	
	
	public void addID(String aId){
		if(null == mListIDs){
			mListIDs = new ArrayList<String>();
		}
		mListIDs.add(aId);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {

		JSONObject nBody = new JSONObject();
		
		// With mIDs null and no ids added, the request is rejected; otherwise the ids are joined
		// in insertion order, so "3", "7", "9" become "3,7,9".
		if (null == mIDs) {
			if(null == mListIDs || mListIDs.size() == 0){
				throw new JSONException("协议异常");
			}
			StringBuffer nSb = new StringBuffer(mListIDs.get(0));
			for(int i =1 ; i<mListIDs.size() ;i ++ ){
				nSb.append(",");
				nSb.append(mListIDs.get(i));
				
			}
			
			nBody.put("refIds", nSb.toString());
			
        } else {
        	nBody.put("refIds", mIDs);
        	
        }
		
		return nBody;

	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		
		
		return true;
	}
}
