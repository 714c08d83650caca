/*
 * Asks whether a third-party account is bound to a local login. The uid, account type and unionid
 * come from one of three constructors or the setters, and are sent as "uid", "unionid" and
 * "accoutTpye". The reply is turned into a VoThreadLogin stored in the inherited mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoThreadLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptThirdActState extends ProptBase {

	public static String ACTION = "isBinding";
	public static String PACKAGE = "/person";
	
	private String mUid;
	private String mUnionid;
	private Integer mAccoutTpye;
	
	/**
	 * Leaves all three values null; org.json drops null values, so they must be set before
	 * getJsonBody for their keys to be sent.
	 */
	public ProptThirdActState()
	{
		setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_LOGIN_STATE);
	}
	
	public ProptThirdActState(String aUid)
	{
		setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_LOGIN_STATE);
		mUid=aUid;
	}
	
	public ProptThirdActState(String aUid,Integer aAccoutTpye,String aUnionid)
	{
		setPROPT_ID(ProptEnum.PROPT_ID_POST_THIRD_LOGIN_STATE);
		mUid=aUid;
		mAccoutTpye=aAccoutTpye;
		mUnionid=aUnionid;
	}
	
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		nBody.put("uid", getUid());
		nBody.put("unionid", getmUnionid());
		nBody.put("accoutTpye",getmAccoutTpye());
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		VoThreadLogin nVo=new VoThreadLogin();
		
		nVo.isBinding=aJson.getInt("isBinding");
		// Credentials are read only when "isBinding" is 1; any other value leaves name, password
		// and nickname unset. A missing "isBinding" throws.
		if (nVo.isBinding==1) {
			nVo.mUserName=aJson.getString("userName");
			nVo.mPassword=aJson.getString("password");
			nVo.mNickName=aJson.getString("nickName");
		}
		
		mVo=nVo;
		return true;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String mUid) {
		this.mUid = mUid;
	}

	public Integer getmAccoutTpye() {
		return mAccoutTpye;
	}

	public void setmAccoutTpye(Integer mAccoutTpye) {
		this.mAccoutTpye = mAccoutTpye;
	}

	public String getmUnionid() {
		return mUnionid;
	}

	public void setmUnionid(String mUnionid) {
		this.mUnionid = mUnionid;
	}
}
