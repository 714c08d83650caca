/*
 * Sends user feedback together with device details. Values are held in private fields set through
 * setters, and getJsonBody reads them back through the getters under the server's key names. The
 * reply is ignored, so analysisJsonBody always returns true.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptSuggest extends ProptBase {
	private String mContent; // 内容
	private String mNum; // 手机号
	private String mMobileModel; // 手机型号
	private String mServiceProvider;// 运营商
	private String mSignal;// 手机信号
	private String mScreenWidth;// 屏幕宽度
	private String mScreenHeight;// 屏幕高度
	private String mName;// 姓名
	private String mEmail;// email


	/**
	 * Only name, email and phone number start as empty strings. The content and device fields stay
	 * null until set, and org.json's put removes a key whose value is null, so unset fields are
	 * left out of the body rather than sent empty.
	 */
	public ProptSuggest()
	{
		setAction("sendAdvise");
		setPackage("/");
		mName="";
		mEmail="";
		mNum="";
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		// The content goes out as "message" and the phone number as "telephone"; the other keys
		// match the field names.
		nBody.put("message", getContent());
		nBody.put("telephone", getNum());
		nBody.put("mobileModel", getMobileModel());
		nBody.put("serviceProvider", getServiceProvider());
		nBody.put("signal", getSignal());
		nBody.put("screenWidth", getScreenWidth());
		nBody.put("screenHeight", getScreenHeight());
		nBody.put("email", getEmail());
		nBody.put("name", getName());
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return true;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public String getNum() {
		return mNum;
	}

	public void setNum(String mNum) {
		this.mNum = mNum;
	}

	public String getMobileModel() {
		return mMobileModel;
	}

	/**
	 * The device and contact setters keep the m prefix in their names, while content and number
	 * use setContent and setNum.
	 */
	public void setmMobileModel(String mMobileModel) {
		this.mMobileModel = mMobileModel;
	}

	public String getServiceProvider() {
		return mServiceProvider;
	}

	public void setmServiceProvider(String mServiceProvider) {
		this.mServiceProvider = mServiceProvider;
	}

	public String getSignal() {
		return mSignal;
	}

	public void setmSignal(String mSignal) {
		this.mSignal = mSignal;
	}

	public String getScreenWidth() {
		return mScreenWidth;
	}

	public void setmScreenWidth(String mScreenWidth) {
		this.mScreenWidth = mScreenWidth;
	}

	public String getScreenHeight() {
		return mScreenHeight;
	}

	public void setmScreenHeight(String mScreenHeight) {
		this.mScreenHeight = mScreenHeight;
	}

	public String getName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}
}
