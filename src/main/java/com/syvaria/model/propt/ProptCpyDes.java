/*
 * Requests one company's details by comId through the comDetailV2 action under /position and
 * copies the reply into a new VoCpy, which it stores in the inherited mVo. Set the id with
 * setCpyId before the body is built; each parse replaces mVo with a fresh object.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoCpy;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptCpyDes extends ProptBase {
	private String mCpyId;
	
	public ProptCpyDes(){
		mCpyId=null;
		setAction("comDetailV2");
		setPackage("/position");
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody=new JSONObject();
		nBody.put("comId", this.mCpyId);
		return nBody;
	}
	
	@Override
	public boolean analysisJsonBody(JSONObject aJsonObj) throws JSONException {
		VoCpy nVo=new VoCpy();
		if(aJsonObj.has("homePage")){
			nVo.mHomePage=aJsonObj.getString("homePage");
		}
		if(aJsonObj.has("comId")){
			nVo.mComId=aJsonObj.getString("comId");
		}
		if(aJsonObj.has("comName")){
			nVo.mComName=aJsonObj.getString("comName");
		}
		if(aJsonObj.has("employeeNum")){
			nVo.mEmployeeNum=aJsonObj.getString("employeeNum");
		}
		if(aJsonObj.has("callingDesc")){
			nVo.mCallingDesc=aJsonObj.getString("callingDesc");
		}
		if(aJsonObj.has("address")){
			nVo.mAddress=aJsonObj.getString("address");
		}
		if(aJsonObj.has("desc")){
			nVo.mDesc=aJsonObj.getString("desc");
		}
		if(aJsonObj.has("tel")){
			nVo.mTel=aJsonObj.getString("tel");
		}
		if(aJsonObj.has("contactPerson")){
			nVo.mConPer=aJsonObj.getString("contactPerson");
		}
		if(aJsonObj.has("zipCode")){
			nVo.mZipCode=aJsonObj.getString("zipCode");
		}
		if(aJsonObj.has("email")){
			nVo.mEmail=aJsonObj.getString("email");
		}
		// longitude and latitude are read as numbers, while every other field, including
		// employeeNum and ttlPosCnt, is read as a string.
		if(aJsonObj.has("longitude")){
			nVo.mLogitude=aJsonObj.getDouble("longitude");
		}
		if(aJsonObj.has("latitude")){
			nVo.mLatitude=aJsonObj.getDouble("latitude");
		}
		if (aJsonObj.has("ttlPosCnt")) {
			nVo.mttlPosCnt=aJsonObj.getString("ttlPosCnt");
		}
		if(aJsonObj.has("html")){
			nVo.mHtml=aJsonObj.getString("html");
		}
		if(aJsonObj.has("comLogoUrl")){
			nVo.mLogUrl=aJsonObj.getString("comLogoUrl");
		}
		this.mVo=nVo;
		return true;
	}

	public String getCpyId() {
		return mCpyId;
	}

	public void setCpyId(String aCpyId) {
		this.mCpyId = aCpyId;
	}

}
