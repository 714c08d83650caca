/*
 * Holds one record of a company viewing the user's resume and can turn it into a JSONObject.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

/**
 * 谁查看过我的简历实体类
 *
 */
public class VoCheckResume extends VoBase {

	public int mRefId;
	/**
	 * 公司id
	 */
	public int mComId;
	/**
	 * 公司名称
	 */
	public String mComName;
	
	/**
	 * 阅读时间
	 */
	public String mViewedDate;
	/**
	 * 简历状态
	 */
	public int mState;
	
	public Long mPerResumeId;
	
	public int mSource;
	//是否已下载
	public boolean mDownloaded;
	//是否已收藏
	public boolean mCollected;
	
	public VoCheckResume() {
	}
	
	/**
	 * Writes refId, comId, comName, viewedDate, state and perResumeId only; mSource, mDownloaded
	 * and mCollected are left out. A null mPerResumeId leaves its key out, and any exception
	 * returns null rather than a partial object.
	 */
	public JSONObject toJsonObj()
	{
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();

			jsonObj.put("refId", this.mRefId);
			jsonObj.put("comId", this.mComId);
			jsonObj.put("comName", this.mComName);
			jsonObj.put("viewedDate", this.mViewedDate);
			jsonObj.put("state", this.mState);
			jsonObj.put("perResumeId", this.mPerResumeId);
		} catch (Exception e) {
			jsonObj = null;
		}
		return jsonObj;

	}
}
