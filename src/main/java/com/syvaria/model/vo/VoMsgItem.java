/*
 * Holds one row of a message list and offers two JSON views of it. mShowArrow and mIsSelect start
 * as true and false.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

/**
 * 消息列表实体类
 */

public class VoMsgItem extends VoBase {

	// 记录编号
	public int mRefId;
	// 发件人
	public String mFromUserName;
	// 主题
	public String subject;
	// 发送时间
	public String mSendDate;
	// 是否查看
	public int mViewedFlag;
	// 标志是否需要箭头
	public boolean mShowArrow = true;
	// 标志是否选择
	public boolean mIsSelect = false;
	// 是否站内信
	public int mSystemFlag;

	public VoMsgItem() {
	}

	/**
	 * The sender name is written under "comName" and the subject under "msgTheme". mViewedFlag
	 * goes out as "state". Any exception returns null.
	 */
	public JSONObject toJsonObj() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();

			jsonObj.put("refId", this.mRefId);
			jsonObj.put("comName", this.mFromUserName);
			jsonObj.put("msgTheme", this.subject);
			jsonObj.put("sendDate", this.mSendDate);
			jsonObj.put("state", this.mViewedFlag);

		} catch (Exception e) {
			jsonObj = null;
		}
		return jsonObj;
	}

	/**
	 * Same keys as toJsonObj minus "state", so the viewed flag is not part of this form.
	 */
	public JSONObject toDbJsonObj() {

		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();

			jsonObj.put("refId", this.mRefId);
			jsonObj.put("comName", this.mFromUserName);
			jsonObj.put("msgTheme", this.subject);
			jsonObj.put("sendDate", this.mSendDate);

		} catch (Exception e) {
			jsonObj = null;
		}
		return jsonObj;

	}

}
