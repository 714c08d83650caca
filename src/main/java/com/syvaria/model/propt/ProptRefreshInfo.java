/*
 * Sends a resume refresh carrying contact details and records the lastUpdateDate from the reply.
 * The details come from a VoBasicInfo by default, or from the five strings given to the second
 * constructor once setUpdateMoblie(true) is called.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoBasicInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptRefreshInfo extends ProptBase {
	
   /**
    * 刷新
    */
	private VoBasicInfo mVoBaiscInfo;
	/**
	 * Used only when no VoBasicInfo is set at parse time; read through getmUpdateDate.
	 */
	private long mUpdateDate;
	private boolean isUpdateMoblie = false;

	
	public ProptRefreshInfo() {
		setAction("refreshResume");
		setPackage("/person/resume");
		setPROPT_ID(ProptEnum.PROPT_ID_REFRESH_RESUME);
	}
	
	public ProptRefreshInfo(String mTelephone , String mMobile , String mAddress , String mEmail , String mZip) {
		// Runs the no-argument constructor first, so the action, package and id are set before the
		// contact strings.
		this();
		
		this.mTelephone = mTelephone;
		this.mMobile = mMobile;
		this.mAddress = mAddress;
		this.mEmail = mEmail;
		this.mZip = mZip;
		
	}
	private String mTelephone;
	private String mMobile;
	private String mAddress;
	private String mEmail;
	private String mZip;
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		
		// In this default mode mVoBaiscInfo must be set before sending, because its fields are
		// read without a null check.
		if (!isUpdateMoblie) {
			nBody.put("telephone", mVoBaiscInfo.mTelephone);
			nBody.put("mobile", mVoBaiscInfo.mMobile);
			nBody.put("email", mVoBaiscInfo.mEmail);
			nBody.put("address", mVoBaiscInfo.mAddress);
			nBody.put("zip", mVoBaiscInfo.mZip);
		} else {
			nBody.put("telephone", mTelephone);
			nBody.put("mobile", mMobile);
			nBody.put("email", mEmail);
			nBody.put("address", mAddress);
			nBody.put("zip", mZip);	
		}
		
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// The date goes into the VoBasicInfo when one is set, otherwise into mUpdateDate; parsing
		// returns true even when the key is absent.
		if (aJson.has("lastUpdateDate") && mVoBaiscInfo != null) {
			mVoBaiscInfo.mLastUpdate = aJson.getLong("lastUpdateDate");
		} else if (aJson.has("lastUpdateDate")) {
			mUpdateDate = aJson.getLong("lastUpdateDate");
		}
		return true;
	}

    public VoBasicInfo getVoBaiscInfo() {
		return mVoBaiscInfo;
	}

	public void setVoBaiscInfo(VoBasicInfo mVoBaiscInfo) {
		this.mVoBaiscInfo = mVoBaiscInfo;
	}

	public boolean isUpdateMoblie() {
		return isUpdateMoblie;
	}

	public void setUpdateMoblie(boolean isUpdateMoblie) {
		this.isUpdateMoblie = isUpdateMoblie;
	}
	
	public long getmUpdateDate() {
		return mUpdateDate;
	}
}
