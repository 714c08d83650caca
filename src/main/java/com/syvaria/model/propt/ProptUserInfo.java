/*
 * Describes the user-center request under the /person package and copies the fields of its
 * response into a VoUserInfo, which must already be set as the inherited mVo before parsing. No
 * request body is sent, so getJsonBody returns null.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptUserInfo extends ProptBase {

	public ProptUserInfo() {
		setAction("userCenter");
		setPackage("/person");
		setPROPT_ID(10013);
	}
	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject nBody) throws JSONException {

		// With no target object there is nowhere to store the fields, so parsing reports failure.
		if (mVo == null)
			return false;
		else{
			VoUserInfo nVoUserInfo = (VoUserInfo)mVo;
			
			// Each getString and getInt throws JSONException when its key is absent, so one
			// missing field ends parsing with the earlier fields already written.
			nVoUserInfo.mName = nBody.getString("userName");
			nVoUserInfo.mPerName = nBody.getString("perName");
			nVoUserInfo.mUserType = nBody.getInt("userType");
			
			nVoUserInfo.mPerAccountId = nBody.getInt("perAccountId");
			
			nVoUserInfo.mLastLoginDateStr = nBody.getString("lastLoginDate");
			nVoUserInfo.mLastRefreshDateStr = nBody.getString("lastRefreshDate");
			
			nVoUserInfo.mPhotoUrl = nBody.getString("basePhotoUrl");
			nVoUserInfo.mNewMsgCnt = nBody.getInt("msgNum");
			nVoUserInfo.mUnreadMsg = nBody.getInt("msgNoReadNum");
			
			nVoUserInfo.mEmail = nBody.getString("userMail");
			nVoUserInfo.mMobile = nBody.getString("mobile");
			
			nVoUserInfo.mCntClt = nBody.getInt("posCollectNum");
			
			nVoUserInfo.mCntSearcher = nBody.getInt("searcherCnt");
			
			return true;
		}
		
	}

}
