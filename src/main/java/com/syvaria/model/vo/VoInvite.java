/*
 * Holds one interview invitation as public fields and serialises a subset of them to JSON.
 * mShowArrow and mIsSelect start as true and false.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

/**
 * 面试邀请实体类
 */

public class VoInvite extends VoBase {

	// 引用id
	public int mRefId;
	// 岗位id
	public int mPosId;
	// 岗位名称
	public String mPosName;
	// 公司id
	public int mComId;
	// 公司名称
	public String mComName;
	// 公司时间
	public String mComTime;
	// 公司标志
	public int mComFlag;
	// 工作地点
	public String mJobLoc;
	// 学历要求
	public String mReqDegree;
	// 薪水
	public String mSalary;
	// 期望开始时间
	public String mBeginDate;
	// 期望结束时间
	public String mEndDate;
	// 邀请状态
	public int mFlag;
	// 标志是否需要箭头
	public boolean mShowArrow = true;
	// 标志是否选择
	public boolean mIsSelect = false;
	// 简历id
	public Long mPerResumeId;

	public VoInvite() {
	}

	/**
	 * Writes twelve keys, from refId to endDate. mSalary, mFlag, mShowArrow and mIsSelect are not
	 * included. A null mPerResumeId or string field leaves its key out, and any exception returns
	 * null instead of a partly filled object.
	 */
	public JSONObject toJsonObj() {

		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();

			jsonObj.put("refId", this.mRefId);
			jsonObj.put("posId", this.mPosId);
			jsonObj.put("posName", this.mPosName);
			jsonObj.put("comId", this.mComId);
			jsonObj.put("comName", this.mComName);
			jsonObj.put("comTime", this.mComTime);
			jsonObj.put("comFlag", this.mComFlag);

			jsonObj.put("jobLoc", this.mJobLoc);
			jsonObj.put("reqDegree", this.mReqDegree);
			jsonObj.put("perResumeId", this.mPerResumeId);
			jsonObj.put("beginDate", this.mBeginDate);
			jsonObj.put("endDate", this.mEndDate);

		} catch (Exception e) {
			jsonObj = null;
		}
		return jsonObj;

	}

}
