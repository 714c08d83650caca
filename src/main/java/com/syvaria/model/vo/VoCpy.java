package com.syvaria.model.vo;

/**
 * 公司详情 (comDetailV2), filled by ProptCpyDes. Every field keeps its default until its key is in
 * the reply.
 */
public class VoCpy extends VoBase {

	// 公司Id
	public String mComId;

	// 公司名称
	public String mComName;

	// 公司主页
	public String mHomePage;

	// 员工人数
	public String mEmployeeNum;

	// 所属行业
	public String mCallingDesc;

	// 地址
	public String mAddress;

	// 公司简介
	public String mDesc;

	// 电话
	public String mTel;

	// 联系人
	public String mConPer;

	// 邮编
	public String mZipCode;

	// 邮箱
	public String mEmail;

	// 经度
	public double mLogitude;

	// 纬度
	public double mLatitude;

	// 在招岗位数
	public String mttlPosCnt;

	// 公司介绍页面
	public String mHtml;

	// 公司logo地址
	public String mLogUrl;

}
