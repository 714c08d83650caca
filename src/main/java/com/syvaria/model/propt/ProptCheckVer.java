/*
 * Checks for an app update by sending the current ver and cVer, then compares the server's ver
 * with mVer. On a mismatch it copies the optional update log, download path, APK name and size,
 * and sets isNotNew. Callers read the result through isNotNew and the getters after analysisJson
 * has run.
 */
package com.syvaria.model.propt;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptCheckVer extends ProptBase {
	private String mVer;
	private String mCver;
	private long mApkSize;
	private String mApkName;
	private String mUrl;
	private String mUpdateLogo;
	/**
	 * Starts false, and analysisJsonBody only ever sets it to true.
	 */
	private boolean isNotNew;
	private String mlVer;

	public ProptCheckVer() {
		super();
		isNotNew = false;
		this.setAction("checkUpdate");
		this.setPackage("/");
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("ver", mVer);
		nBody.put("cVer", mCver);
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject nBody) throws JSONException {
		Log.e("json ===== >>>>   ", nBody.toString());
		// The server version is stored in mlVer whenever it is present, even when no update
		// follows.
		if (nBody.has("ver")) {
			String aVer = nBody.getString("ver");
			this.setMlVer(aVer);
			if (mVer != null && aVer != null) {
				// An update is flagged when mVer does not end with the server's value: local "2.0"
				// and server "2.1" set isNotNew, while equal strings do not. A null mVer skips the
				// check.
				if (!mVer.endsWith(aVer)) {
					if (nBody.has("updateLog")) {
						this.setUpdateLogo(nBody.getString("updateLog"));
					}
					if (nBody.has("downloadPath")) {
						this.setUrl(nBody.getString("downloadPath"));
					}
					if (nBody.has("apkName")) {
						this.setApkName(nBody.getString("apkName"));
					}
					if (nBody.has("apkSize")) {
						this.setApkSize(nBody.getLong("apkSize"));
					}
					isNotNew = true;
				}
			}
		}
		// Always true, so a reply without ver means no update.
		return true;
	}

	public String getVer() {
		return mVer;
	}

	public void setVer(String mVer) {
		this.mVer = mVer;
	}

	public String getCver() {
		return mCver;
	}

	public void setCver(String mCver) {
		this.mCver = mCver;
	}

	public long getApkSize() {
		return mApkSize;
	}

	public void setApkSize(long mApkSize) {
		this.mApkSize = mApkSize;
	}

	public String getApkName() {
		return mApkName;
	}

	public void setApkName(String mApkName) {
		this.mApkName = mApkName;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getUpdateLogo() {
		return mUpdateLogo;
	}

	public void setUpdateLogo(String mUpdateLogo) {
		this.mUpdateLogo = mUpdateLogo;
	}

	public boolean isNotNew() {
		return isNotNew;
	}

	public void setNotNew(boolean isNotNew) {
		this.isNotNew = isNotNew;
	}

	public String getMlVer() {
		return mlVer;
	}

	public void setMlVer(String mlVer) {
		this.mlVer = mlVer;
	}

}
