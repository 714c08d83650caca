/*
 * Builds the startup request carrying the running version, the package version and the client tag,
 * and parses the reply into a VoInit stored in the inherited mVo. Unlike the other requests here,
 * it sets only the PROPT_ID and no action or package. With the no-argument constructor, setVer,
 * setCver and setPf must all be called before getJsonBody.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoInit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP启动后的初始化接口.
 * 传入APP启动的时候的当前版本号，APP客户端标识，得到最新版本号等信息.
 * PROPT_ID：10001
 * @see ProptBase
 */
public class ProptInit extends ProptBase {
	
	private String mVer=null;	//APP客户端当前运行的版本号
	private String mCVer=null;	//该APP运行环境的.APK文件的版本号
	private String mPf;			//APP客户端标识
	
	public ProptInit(){
		setPROPT_ID(ProptEnum.PROPT_ID_INIT);
	}
	
	public ProptInit(String aVer,String aCver,String aPf){
		setPROPT_ID(ProptEnum.PROPT_ID_INIT);
		mCVer=aCver;
		mVer=aVer;
		mPf=aPf;
	}
	
	public String getVer(){
		return mVer;
	}
	public void setVer(String aVer){
		mVer=aVer;
	}
	public void setCver(String aCver){
		mCVer=aCver;
	}
	public void setPf(String aPf){
		mPf=aPf;
	}
	
	public JSONObject getJsonBody() throws JSONException {
		// If any of the three values is still null, the body fails with JSONException instead of
		// sending a partial request.
		if(mVer==null||mPf==null||mCVer==null){
			throw new JSONException("ProptInit json body is incomplete");
		}
		JSONObject nBody=new JSONObject();
		nBody.put("ver", mVer);
		nBody.put("cVer", mCVer);
		nBody.put("pf", mPf);
		return nBody;
	}

	public boolean analysisJsonBody(JSONObject aJson)
			throws JSONException {
		VoInit nVoInit=new VoInit();
		// cVer, ver and sessionId are required and throw if missing; once dicVers is present, all
		// three of its keys are required too.
		nVoInit.setCVer(aJson.getString("cVer"));
		nVoInit.setVer(aJson.getString("ver"));
		nVoInit.setSessionId(aJson.getString("sessionId"));
		if(aJson.has("dicVers")){
			JSONObject dic=aJson.getJSONObject("dicVers");
			nVoInit.setVArea(dic.getString("area"));
			nVoInit.setVJobfunction(dic.getString("jobfunction"));
			nVoInit.setVCalling(dic.getString("calling"));
		}
		if(aJson.has("downloadPath")){
			nVoInit.setApkUrl(aJson.getString("downloadPath"));
		}
		if(aJson.has("updateLog")){
			nVoInit.setUpdateLog(aJson.getString("updateLog"));
		}
		if(aJson.has("apkName")){
			nVoInit.setApkName(aJson.getString("apkName"));
		}
		if(aJson.has("apkSize")){
			nVoInit.setApkSize(aJson.getLong("apkSize"));
		}
		if(aJson.has("startImage")){
			nVoInit.setStartImgUrl(aJson.getString("startImage"));
		}
		if(aJson.has("startImageSize")){
			nVoInit.setStartImgSize(aJson.getLong("startImageSize"));
		}
		if(aJson.has("homeImage")){
			nVoInit.setHomeImgUrl(aJson.getString("homeImage"));
		}
		if(aJson.has("homeImageSize")){
			nVoInit.setHomeImgSize(aJson.getLong("homeImageSize"));
		}
		if(aJson.has("maxim")){
			nVoInit.setMaxim(aJson.getString("maxim"));
		}
		if(aJson.has("adPicLink")){
			nVoInit.setAdPicLink(aJson.getString("adPicLink"));
		}
		if(aJson.has("adPicDirPath")){
			nVoInit.setAdPicDirPath(aJson.getString("adPicDirPath"));
		}
		// A failure to parse interval or distance is swallowed, so the rest of the reply is still
		// stored; an unparsable value only skips its own setter.
		try {
			if (aJson.has("interval")) {
				nVoInit.setLocInterval(aJson.getInt("interval"));
			}
			if (aJson.has("distance")) {
				nVoInit.setLocDistance(aJson.getInt("distance"));
			}
		}catch (Exception e){
		}
		mVo=nVoInit;
		return true;
	}

}
