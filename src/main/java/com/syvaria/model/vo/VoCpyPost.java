package com.syvaria.model.vo;

/**
 * 分公司岗位
 * 
 */
public class VoCpyPost extends VoBase {
	
	// 分公司岗位Id
	public String mCpyPosId;
	
	// 分公司的compyId
	public String mCpyComId;
	
	// 岗位名称
	public String mPosName = null;

	// 部门名称
	public String mDeptName = null;

	// 发布日期
	public String mPostDate = null;

	// 地点
	public String mJobLoc = null;

	// 最高学历
	public String mReqDegree = null;

	// 最低工作经验
	public String mReqWorkYear = null;

	// 薪水
	public String msalaryDesc = null;

	// 时间描述
	public String mDateDesc = null;

	// 部门id
	public String mDept= null;

}
