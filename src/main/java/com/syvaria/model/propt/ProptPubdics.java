/*
 * Requests one lookup dictionary by type and keeps the reply's dic field as a raw string. setType
 * picks which dictionary is asked for before sending, and getData returns it after parsing.
 */
package com.syvaria.model.propt;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptPubdics extends ProptBase {

	public static final String DIC_DATA = "dic_data";
	public static final String DIC_CALLING = "dic_calling";
	public static final String DIC_AREA = "dic_area";
	public static final String DIC_JF = "dic_jf";//职能大类小类
	
	// 城市版本,省市版号等的数据库设置
	public static final String DIC_CL_VER = "dic_cl_ver";
	public static final String DIC_AREA_VER = "dic_area_ver";
	public static final String DIC_JF_VER = "dic_jf_ver";
	
	private List<Object> mLists;
	/**
	 * 类型匹配
	 * 0  area
	 * 1  jobfunction
	 * 2  calling
	 */
	private int mType;
	private String mData;
	
	public ProptPubdics() {
		setAction("getDic");
		setPackage("/pubdics");
		setPROPT_ID(ProptEnum.PROPT_ID_PUB_DICS);
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		
		// A type other than 0, 1 or 2 leaves the body empty.
		if (mType == 0) {
			nBody.put("dicType", "area");
		} else if (mType == 1) {
			nBody.put("dicType", "jobfunction");
		} else if (mType == 2) {
			nBody.put("dicType", "calling");
		}
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// Always returns true. When dic is absent, mData keeps its earlier value, which may be
		// null.
		if (aJson.has("dic")) {
			mData = aJson.getString("dic");
		}
		
		return true;
	}

	public void setType(int type) {
		this.mType = type;
	}
	
	public String getData() {
		return mData;
	}
}
