/*
 * Sends a resume import request naming the source site, user name and password. The reply is not
 * read, and parsing always returns false.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumeImport extends ProptBase{

	//导入个人简历
	
	public static final int JOB51 = 1;
	public static final int CJOL = 4;
	public static final int JOB5156 = 5;
	
	
	private int resumeRes;
	private String userName;
	private String password;
	public ProptResumeImport() {
		setAction("importResume");
		setPackage("/person/resume");
		setPROPT_ID(ProptEnum.PROPT_ID_REUMEIMPORT);
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();		
		
		nBody.put("resumeRes", resumeRes);
		nBody.put("userName", userName);
		nBody.put("password", password);
		
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// Always returns false, whatever the reply says.
		return false;
	}

	public int getResumeRes() {
		return resumeRes;
	}

	public void setResumeRes(int resumeRes) {
		this.resumeRes = resumeRes;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
