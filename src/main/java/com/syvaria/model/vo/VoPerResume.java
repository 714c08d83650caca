/*
 * Holds a resume summary and its per-language sub-resumes, filled from a JSON object. Both classes
 * are Serializable, so an instance with its ArrayList of sub-resumes can be serialized as a whole.
 */
package com.syvaria.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoPerResume extends VoBase implements Serializable{

	public int mResumeId = 0;
	
	/**
	 * Starts at -1 rather than 0, so a status of -1 after parsing means the JSON carried no
	 * resumeStatus key.
	 */
	public int mResumeStatus = -1;
	
	public String mResumeName = null;
	
	public int mRelationFlag =0 ;
	
	public int mMaster = 0;
	
	public String mAuditResultDesc = null;
	
	public String mResumeCardId;
	
	public String mDegree;
	
	public String mShareUrl;
	
	public String mSalaryDesc;
	
	public String mJobFunsDesc;
	
	public String mJobLocsDesc;
	
	public String mWorkExpDesc;

	public long mUpdateDate;
	
	public String mUpdateDateStr;
	
	/**
	 * Both completion values are kept as display strings, such as the default "0%", not as
	 * numbers.
	 */
	public String mCnResumeFinishedPercent = "0%";
	
	public String mEnResumeFinishedPercent = "0%";

	/**
	 * Created empty with the instance and only appended to. getResumeVoFromJson never clears it.
	 */
	public List<VoSubResume> mSubResumes  = new ArrayList<VoPerResume.VoSubResume>();
	
	
	
	/**
	 * Each key is optional, so absent keys keep the defaults above; mUpdateDateStr is never set
	 * here. Sub-resumes are appended, so calling this twice on one instance with two entries each
	 * leaves four in mSubResumes. Any exception is swallowed. Fields and list entries read before
	 * the failure stay, and the rest are skipped. For example, if entry 1 of 3 is not an object,
	 * only entry 0 is added.
	 */
	public void getResumeVoFromJson(JSONObject json){
		
		try {
			if(json.has("resumeCardId"))
			{
				this.mResumeCardId = json.getString("resumeCardId");
			}
			if(json.has("degree"))
			{
				this.mDegree = json.getString("degree");
			}
			if(json.has("shareUrl"))
			{
				this.mShareUrl = json.getString("shareUrl");
			}
			if(json.has("salaryDesc"))
			{
				this.mSalaryDesc = json.getString("salaryDesc");
			}
			if(json.has("jobFunsDesc"))
			{
				this.mJobFunsDesc = json.getString("jobFunsDesc");
			}
			if(json.has("jobLocsDesc"))
			{
				this.mJobLocsDesc = json.getString("jobLocsDesc");
			}
			if(json.has("workExpDesc"))
			{
				this.mWorkExpDesc = json.getString("workExpDesc");
			}
			
			
			
			if (json.has("auditResultDesc")) {
				this.mAuditResultDesc = json.getString("auditResultDesc");
			}
			if (json.has("resumeId")) {
				this.mResumeId = json.getInt("resumeId");
			}
			if (json.has("resumeStatus")) {
				this.mResumeStatus = json.getInt("resumeStatus");
			}
			if (json.has("resumeName")) {
				this.mResumeName = json.getString("resumeName");
			}
			if (json.has("relationFlag")) {
				this.mRelationFlag = json.getInt("relationFlag");
			}
			if (json.has("master")) {
				this.mMaster = json.getInt("master");
			}
			if (json.has("updateDate")) {
				this.mUpdateDate = json.getLong("updateDate");
			}
			if (json.has("cnResumeFinishedPercent")) {
				this.mCnResumeFinishedPercent = json.getString("cnResumeFinishedPercent");
			}
			if (json.has("enResumeFinishedPercent")) {
				this.mEnResumeFinishedPercent = json.getString("enResumeFinishedPercent");
			}
			
			if(json.has("subResumes")){
				JSONArray aJArray = json.getJSONArray("subResumes");
				VoSubResume nSub;
				JSONObject nObj;
				for (int i = 0; i < aJArray.length(); i++) {
					nSub = new VoSubResume();
					
					nObj = aJArray.getJSONObject(i);
					if (nObj.has("perResumeId")) {
						nSub.mPerResumeId = nObj.getLong("perResumeId");
					}
					if (nObj.has("lang")) {
						nSub.mLang = nObj.getInt("lang");
					}
					if (nObj.has("hiddenFlag")) {
						nSub.mHiddenFlag = nObj.getInt("hiddenFlag");
					}
					if (nObj.has("auditDate")) {
						nSub.mAuditDate = nObj.getString("auditDate");
					}
					if (nObj.has("auditResult")) {
						nSub.mAuditResult = nObj.getInt("auditResult");
					}
					mSubResumes.add(nSub);
				}
			}
		} catch (Exception e) {

		}
	}


	/**
	 * Static nested class, so an instance can be created without an outer VoPerResume.
	 * Serializable lets it travel inside the outer object's list.
	 */
	public static class VoSubResume implements Serializable{
		
		public long mPerResumeId = 0;
		
		public int mLang = 0;
		
		public int mHiddenFlag = 0;
		
		public String mAuditDate = null;
		
		public int mAuditResult = 0;
	}
}
