/*
 * Abstract base for each request and reply pair. Subclasses set action, package and id in their
 * constructors and supply getJsonBody and analysisJsonBody. This class wraps the body with a head
 * of sessionId, action and package, then encodes the whole request as UTF-8 bytes. On a reply it
 * reads the head code before handing the body back to the subclass, and keeps the outcome in
 * mCode, mMsg, mAnalysisOk and, where a subclass sets it, mVo.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoBase;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProptBase {
	public static final String JSON_HEAD = "head";
	public static final String JSON_BODY = "body";
	public static final String JSON_SESSION_ID = "sessionId";
	public static final String JSON_PACKAGE = "package";
	public static final String JSON_ACTION = "action";

	private String mSessionId;
	private String mPackage;
	private String mAction;
	private String mMsg;
	private int mCode;
	protected VoBase mVo;
	private boolean mAnalysisOk;

	/**
	 * Stays 0 unless a subclass calls setPROPT_ID, which ProptBasicInfo, ProptCanData and
	 * ProptCheckVer never do.
	 */
	private int PROPT_ID;

	public ProptBase() {
		mSessionId = null;
		mPackage = null;
		mAction = null;
		mMsg = null;
		mCode = 0;
		mAnalysisOk = false;
		PROPT_ID = 0;
	}

	public void setVo(VoBase aVo) {
		this.mVo = aVo;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public void setSessionId(String mSessionId) {
		this.mSessionId = mSessionId;
	}

	public String getPackage() {
		return mPackage;
	}

	public void setPackage(String mPackage) {
		this.mPackage = mPackage;
	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String mAction) {
		this.mAction = mAction;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String aMsg) {
		mMsg = aMsg;
	}

	public boolean isAnalysisOk() {
		return mAnalysisOk;
	}

	public void setAnalysisOk(boolean mAnalysisOk) {
		this.mAnalysisOk = mAnalysisOk;
	}

	public JSONObject getJsonHead() throws JSONException {
		JSONObject nHead = new JSONObject();
		nHead.put(JSON_SESSION_ID, this.mSessionId);
		nHead.put(JSON_ACTION, this.mAction);
		nHead.put(JSON_PACKAGE, this.mPackage);
		return nHead;
	}

	public abstract JSONObject getJsonBody() throws JSONException;

	public abstract boolean analysisJsonBody(JSONObject aJson) throws JSONException;

	/**
	 * Produces {"head":{...},"body":{...}}; a subclass whose getJsonBody returns null gets no body
	 * key at all.
	 */
	public String getJsonStr() throws JSONException {
		String nJson;
		JSONObject nJObj = new JSONObject();
		nJObj.put(ProptBase.JSON_HEAD, getJsonHead());
		nJObj.put(ProptBase.JSON_BODY, getJsonBody());
		nJson = nJObj.toString();
		return nJson;
	}

	/**
	 * Returns null instead of throwing when the JSON cannot be built, so callers must check for
	 * null.
	 */
	public byte[] getProptByteData() {
		try {
			String nJson = getJsonStr();
			return nJson.toString().getBytes("utf-8");
		} catch (JSONException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The head and its integer code are required, so a reply without them throws JSONException.
	 */
	public boolean analysisJson(JSONObject aJson) throws JSONException {
		mAnalysisOk = false;
		JSONObject nHead;
		nHead = aJson.getJSONObject(JSON_HEAD);
		mCode = nHead.getInt("code");

		// A non-zero code stores the optional msg and counts as failure, except for the two codes
		// handled below.
		if (mCode != 0) {
			if (nHead.has("msg")) {
				mMsg = nHead.getString("msg");
			}
			mAnalysisOk = false;
		} else {
			// With code 0, the subclass's parse decides the result; a code-0 reply with no body
			// still counts as success.
			if (aJson.has("body")) {
				mAnalysisOk = analysisJsonBody(aJson.getJSONObject("body"));
				return mAnalysisOk;
			} else {
				mAnalysisOk = true;
			}
		}
		// Code 20 still runs the body parse for its side effects, but mAnalysisOk stays false, and
		// the body must be present or getJSONObject throws.
		if (mCode == 20)
			analysisJsonBody(aJson.getJSONObject("body"));
		// Code -202 is reported as success without any body being parsed.
		if (mCode == -202) {
			mAnalysisOk = true;
		}
		return mAnalysisOk;
	}

	/**
	 * Parses the raw string and delegates to the object form; malformed text throws JSONException
	 * before any field changes.
	 */
	public boolean analysisJson(String aJsonStr) throws JSONException {
		JSONObject jObj = new JSONObject(aJsonStr);
		if (analysisJson(jObj)) {
			return true;
		} else
			return false;
	}

	public VoBase getVoBase() {
		return mVo;
	}

	public int getPROPT_ID() {
		return PROPT_ID;
	}

	public void setPROPT_ID(int pROPT_ID) {
		PROPT_ID = pROPT_ID;
	}

	public int getCode() {
		return mCode;
	}

	public void setCode(int mCode) {
		this.mCode = mCode;
	}

}
