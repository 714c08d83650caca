/*
 * Builds a quick personal registration request from email, mobile, password, account type and user
 * info, set through the setters. The reply is parsed into a VoThreadLogin that holds the new
 * login's user name, password, session id and account id. getaVo returns it once parsing is done.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoThreadLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptQuickRegist extends ProptBase{

	    /**
	     * 个人快速注册
	     */
	    
	    private String mEmail;
	    private String mPhone;
	    private String mPassWord;
	    private int mAccountType;
	    private String mUserInfo;
	    
	    /**
	     * Null until analysisJsonBody runs; each parse replaces it with a new object.
	     */
	    private VoThreadLogin aVo;
		
		public VoThreadLogin getaVo() {
			return aVo;
		}

		public ProptQuickRegist() {
			setAction("registerUser");
			setPackage("/person");
			setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_QUICK_REGIST);
		}
		
		@Override
		public JSONObject getJsonBody() throws JSONException {
			JSONObject nBody = new JSONObject();
			
			nBody.put("email", this.getEmail());
			nBody.put("mobile",this.getPhone());
			// The password is read from the field directly, since no getter for it is shown.
			nBody.put("password",this.mPassWord);
			nBody.put("accountType", this.getAccountType());
			nBody.put("userInfo", this.getUserInfo());
			
			return nBody;
		}

		@Override
		public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
			
			// getString throws JSONException if any of the four keys is missing, so a partial
			// reply fails the parse.
			aVo = new VoThreadLogin();
			
			aVo.mUserName = aJson.getString("userName");
			aVo.mPassword = aJson.getString("password");
			aVo.mSessionId = aJson.getString("sessionId");
			aVo.mPerAccountId = aJson.getString("perAccountId");
			
			// The same object is stored in the inherited mVo field, so both references see the
			// same login data.
			this.mVo = aVo;
			
			return true;
		}

		public String getEmail() {
			return mEmail;
		}

		public void setEmail(String mEmail) {
			this.mEmail = mEmail;
		}

	
		public void setPassword(String aps) {
			this.mPassWord = aps;
		}
		
		public int getAccountType() {
			return mAccountType;
		}

		public void setAccountType(int mAccountType) {
			this.mAccountType = mAccountType;
		}

		public String getUserInfo() {
			return mUserInfo;
		}

		public void setUserInfo(String mUserInfo) {
			this.mUserInfo = mUserInfo;
		}
	    public String getPhone() {
			return mPhone;
		}

		public void setPhone(String mPhone) {
			this.mPhone = mPhone;
		}
}
