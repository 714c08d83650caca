/*
 * Holds a person's basic profile and fills it from a JSON object through fromJson. Fields start
 * with defaults such as empty strings, zeros and a sex of 1. fromJson overwrites only the fields
 * whose keys are present, so a partial object keeps defaults or earlier values for the rest.
 * mPerCountId is not read from JSON and is set only by the constructor.
 */
package com.syvaria.model.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is Serializable, every field must be serializable, and each field here is a
 * primitive or a String.
 */
public class VoBasicInfo extends VoBase implements Serializable{
	public int mPerCountId;
	public int mResumeCnt = 0;
	public String mBasicId = null;
	public String mZip = "";
	public String mBirthday = "";
	public int mAge = 0;
	/**
	 * Stays 1 when the JSON has no sex key.
	 */
	public int mSex = 1;
	public int mHomeTownPC = 0;
	public String mHometownP = "";
	public String mHometownC = "";
	public int mLocaltionPC = 0;
	public String mLocationP = "";
	public String mLocationC = "";
	public int mMarriage = 0;
	public String mPoto = "";
	public int mPhotoFlag = 0;
	public int mCardType = 0;
	public String mNationality = "";
	public String mHomepage = "";
	public String mCardNum = "";
	public int mHeight = 0;
	public String mAddress = "";
	public String mEmail = "";
	public String mQQ = "";
	public String mImNum = "";
	public String mImType = "";
	public String mName = "";
	public int mMenberClass = 0;
	public String mTelephone = "";
	public String mMobile = "";
	public boolean mAutoRefreshFlag = false;
	public long mLastUpdate = 0;
	public int mLang = 0;
	public boolean mApplyAutoRefreshFlag = false;
	
	public VoBasicInfo() {
	}
	
	/**
	 * Sets the person id, which fromJson never changes.
	 */
	public VoBasicInfo(int aPerId) {
		mPerCountId = aPerId;
	}

	/**
	 * Keys are read one by one in a fixed order. getInt and getLong accept numeric strings, so an
	 * "age" of "27" becomes 27. A value of the wrong type throws JSONException, which is printed
	 * and ends the parse, and the fields after it keep their previous values.
	 */
	public void fromJson(JSONObject nJson) {
		try {
			/**
			 * "lastUpdate":"36",{"zip":"110000","birthday":"1985-11-22","age":"27","sex":"1","lang":"0",
			 * "hometownPC":"120000",
			 * "hometownP":"天津","hometownC":"天津","localtionPC":"110000","location":"北京",
			 * "marriage":"0","basePhoto":"",
			 * "resumeCnt":"4","photoFlag":"0","cardType":"0","nationality":"汉",
			 * "homepage":"","cardNum":"","height":"0","address":"","email":"",
			 * "qq":"","imType":"","imNum":"","name":"","memberClass":"30",
			 * "telephone":"","mobile":""
			 * ,"autoRefreshFlag":true,"applyAutoRefreshFlag":true}
			 */

			if (nJson.has("zip"))
				this.mZip = nJson.getString("zip");
			if (nJson.has("birthday"))
				this.mBirthday = nJson.getString("birthday");
			if (nJson.has("age"))
				this.mAge = nJson.getInt("age");
			if (nJson.has("sex"))
				this.mSex = nJson.getInt("sex");
			if (nJson.has("hometownPC"))
				this.mHomeTownPC = nJson.getInt("hometownPC");
			if (nJson.has("hometownP"))
				this.mHometownP = nJson.getString("hometownP");
			if (nJson.has("hometownC"))
				this.mHometownC = nJson.getString("hometownC");
			if (nJson.has("locationPC"))
				this.mLocaltionPC = nJson.getInt("locationPC");
			if (nJson.has("locationP"))
				this.mLocationP = nJson.getString("locationP");
			if (nJson.has("locationC"))
				this.mLocationC = nJson.getString("locationC");
			if (nJson.has("marriage"))
				this.mMarriage = nJson.getInt("marriage");
			if (nJson.has("photo"))
				this.mPoto = nJson.getString("photo");
			if (nJson.has("resumeCnt"))
				this.mResumeCnt = nJson.getInt("resumeCnt");
			if (nJson.has("photoFlag"))
				this.mPhotoFlag = nJson.getInt("photoFlag");
			if (nJson.has("cardType"))
				this.mCardType = nJson.getInt("cardType");
			if (nJson.has("nationality"))
				this.mNationality = nJson.getString("nationality");
			if (nJson.has("homepage"))
				this.mHomepage = nJson.getString("homepage");
			if (nJson.has("cardNum"))
				this.mCardNum = nJson.getString("cardNum");
			if (nJson.has("height"))
				this.mHeight = nJson.getInt("height");
			if (nJson.has("address"))
				this.mAddress = nJson.getString("address");
			if (nJson.has("email"))
				this.mEmail = nJson.getString("email");
			if (nJson.has("qq"))
				this.mQQ = nJson.getString("qq");
			if (nJson.has("imType"))
				this.mImType = nJson.getString("imType");
			if (nJson.has("imNum"))
				this.mImNum = nJson.getString("imNum");
			if (nJson.has("name"))
				this.mName = nJson.getString("name");
			if (nJson.has("memberClass"))
				this.mMenberClass = nJson.getInt("memberClass");
			if (nJson.has("telephone"))
				this.mTelephone = nJson.getString("telephone");
			if (nJson.has("mobile"))
				this.mMobile = nJson.getString("mobile");
			if (nJson.has("lang"))
				this.mLang = nJson.getInt("lang");
			// mBasicId stays null, not empty, when baseId is absent.
			if (nJson.has("baseId"))
				this.mBasicId = nJson.getString("baseId");
			if (nJson.has("lastUpdate"))
				this.mLastUpdate = nJson.getLong("lastUpdate");
			// getBoolean also accepts the strings "true" and "false".
			if (nJson.has("autoRefreshFlag"))
				this.mAutoRefreshFlag = nJson.getBoolean("autoRefreshFlag");
			// The apply flag is read only from the nested refreshMap object. A refreshMap that is
			// not an object throws and ends the parse.
			if (nJson.has("refreshMap")) {
				JSONObject rm = nJson.getJSONObject("refreshMap");
				if (rm.has("applyAutoRefreshFlag"))
					this.mApplyAutoRefreshFlag = rm
							.getBoolean("applyAutoRefreshFlag");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
