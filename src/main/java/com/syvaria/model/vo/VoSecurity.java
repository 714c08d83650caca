/*
 * Holds the identity and status flags of a resume, and getVoFromJson fills them from a JSON
 * object.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

public class VoSecurity extends VoBase{
	public int mResumeId = 0 ;
	public String  mResumeName = null ;
	// 是否有英文简历
	public boolean mHasEnResume = false;
	public int mLangSetup = 0;
	public int mResumeStatus = 0;
	public int mResumeRelation = 0;

	
	/**
	 * Only keys that are present are read, so missing ones keep their defaults. An exception
	 * silently stops the remaining reads and keeps whatever was already assigned.
	 */
	public void getVoFromJson(JSONObject aJson) {
		try{
			if(aJson.has("resumeId"))mResumeId = aJson.getInt("resumeId");
			if(aJson.has("resumeStatus"))mResumeStatus = aJson.getInt("resumeStatus");
			if(aJson.has("resumeName"))mResumeName = aJson.getString("resumeName") ;
			if(aJson.has("langSetup")) mLangSetup = aJson.getInt("langSetup");
			if(aJson.has("resumeStatus")) mResumeStatus = aJson.getInt("resumeStatus");
			if(aJson.has("resumeRelationFlag")) mResumeRelation = aJson.getInt("resumeRelationFlag");
			if(aJson.has("hasEnResume")) mHasEnResume = aJson.getBoolean("hasEnResume");
		}
		catch(Exception efe){}
	}
	
}
