/*
 * Holds one entry of a resume list, filled from JSON, plus a local mSelected flag that the JSON
 * never sets.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

public class VoPerResumes extends VoBase{

	public String mResumeName = null;
	
	public long mUpdateDate = -100;
	
	public int mGroupResumeId;
	
	public int mResumeStatus = 0;
	
	public int mRelationFlag;
	
	public boolean mSelected = false;
	
	public int mMaster;
	
	public long mLocalUpdateDate = -100;
	
	/**
	 * "resumeId" fills mGroupResumeId and "localLastUpdateTime" fills mLocalUpdateDate. When
	 * either date key is absent, its field keeps -100. Any exception is swallowed, and the fields
	 * read so far stay set.
	 */
	public void fromJson(JSONObject json){
		
		try {
		if(json.has("resumeStatus")){
			this.mResumeStatus = json.getInt("resumeStatus");
		}
		
		if(json.has("resumeId")){
			this.mGroupResumeId = json.getInt("resumeId");
		}

		if(json.has("updateDate")){
			this.mUpdateDate = json.getLong("updateDate");
		}
		
		if(json.has("resumeName")){
			this.mResumeName = json.getString("resumeName");
		}
		if(json.has("relationFlag")){
			this.mRelationFlag = json.getInt("relationFlag");
		}
		if(json.has("master")){
			this.mMaster = json.getInt("master");
		}
		if(json.has("localLastUpdateTime")){
			this.mLocalUpdateDate = json.getLong("localLastUpdateTime");
		}
		
		}catch (Exception e) {
			
		}
	}
	
}
