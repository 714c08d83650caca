/*
 * Builds a request that adds a keyword to, or deletes one from, the /person/resume/security
 * blacklist. The constructor's type argument fixes the direction once, and replies are accepted
 * without being read.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class PorptSetKey extends ProptBase{	
	private int mType = 0; 
	public int mIndex = 0;
	public String mKey = null;
	public PorptSetKey(int aType) {
		super ();
		mType = aType;
		// Type 0 selects the add action, and every other value, such as 1 or -1, selects delete.
		if(mType == 0){
			this.setAction("addComBlacklist");
			this.setPackage("/person/resume/security");
			this.setPROPT_ID(ProptEnum.PROPT_ID_KEY_KEY_SET_ADD);
		}else{
			this.setAction("delComBlacklist");
			this.setPackage("/person/resume/security");
			this.setPROPT_ID(ProptEnum.PROPT_ID_KEY_KEY_SET_DEL);
		}
		
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		if(mType == 0){			
			nBody.put("keyword",mKey);
		}else{					
			// Delete also sends mIndex, which stays 0 unless a caller sets it.
			nBody.put("index",mIndex);
			nBody.put("keyword",mKey);
		}
		return nBody;
	}
	
 
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {	
		return true;
	}



}
