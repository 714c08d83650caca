/*
 * Holds search settings for nearby jobs: up to five job-function ids with descriptions, two
 * work-year and two degree bounds, a radius and a sort key. toJsonStr writes the settings into a
 * caller-supplied JSONObject, and fromJson reads them back. Radius defaults to 10 and sortBy to
 * "postdate".
 */
package com.syvaria.model.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近职位设置
 *
 */
public class VoNearBySet extends VoBase {

	/**
	 * refId
	 */
	public int mRefId;

	/**
	 * 工作年限范围1
	 */
	public int mRwy1;

	/**
	 * 工作年限范围2
	 */
	public int mRwy2;

	/**
	 * 学历范围1
	 */
	public int mRdi1;

	/**
	 * 学历范围2
	 */
	public int mRdi2;

	/**
	 * 职能id1
	 */
	public int mJf1;

	/**
	 * 职能id2
	 */
	public int mJf2;

	/**
	 * 职能id3
	 */
	public int mJf3;

	/**
	 * 职能id4
	 */
	public int mJf4;

	/**
	 * 职能id5
	 */
	public int mJf5;

	/**
	 * 职能描述信息
	 */
    public String mJobFunDesc1;

	/**
	 * 职能描述信息
	 */
    public String mJobFunDesc2;

    /**
     * 职能描述信息
     */
    public String mJobFunDesc3;

    /**
     * 职能描述信息
     */
    public String mJobFunDesc4;

    /**
     * 职能描述信息
     */
    public String mJobFunDesc5;
	/**
	 * 半径
	 */
	public int mRadius = 10;

	/**
	 * 排序方式,默认:"postdate"
	 */
	public String mSortBy = "postdate";



	public VoNearBySet() {

	}

	/**
	 * Fills the caller's object in place, which is the only output. It returns true only when
	 * every put succeeded. If a put fails, the keys written before it stay in the caller's object
	 * while false is returned. The five jobFunDesc strings are not written, so a
	 * toJsonStr/fromJson round trip does not carry them.
	 */
	public boolean toJsonStr(JSONObject jsonObj) {
		boolean result = false;

		try {
			jsonObj.put("refId", this.mRefId);
			jsonObj.put("jobFunction1", this.mJf1);
			jsonObj.put("jobFunction2", this.mJf2);
			jsonObj.put("jobFunction3", this.mJf3);
			jsonObj.put("jobFunction4", this.mJf4);
			jsonObj.put("jobFunction5", this.mJf5);
			jsonObj.put("reqWorkYear1", this.mRwy1);
			jsonObj.put("reqWorkYear2", this.mRwy2);
			jsonObj.put("reqDegreeId1", this.mRdi1);
			jsonObj.put("reqDegreeId2", this.mRdi2);
			jsonObj.put("radius", this.mRadius);
			jsonObj.put("sortBy", this.mSortBy);
			result = true;
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * Unlike the other parsers here, a JSONException is not caught. A wrongly typed value stops
	 * parsing, leaves the fields read before it updated, and reaches the caller.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		// refId
		if (json.has("refId"))
			this.mRefId = json.getInt("refId");

		// When "radius" or "sortBy" is absent, the field keeps its current value, so a fresh
		// instance keeps 10 and "postdate".
		if (json.has("radius"))
			this.mRadius = json.getInt("radius");

		if (json.has("sortBy"))
			this.mSortBy = json.getString("sortBy");

		if (json.has("jobFunction2"))
			this.mJf2 = json.getInt("jobFunction2");
		// jobFunction1
		if (json.has("jobFunction1"))
			this.mJf1 = json.getInt("jobFunction1");

		// jobFunction2
		if (json.has("jobFunction2"))
			this.mJf2 = json.getInt("jobFunction2");

		// jobFunction3
		if (json.has("jobFunction3"))
			this.mJf3 = json.getInt("jobFunction3");

		// jobFunction4
		if (json.has("jobFunction4"))
			this.mJf4 = json.getInt("jobFunction4");

		// jobFunction5
		if (json.has("jobFunction5"))
			this.mJf5 = json.getInt("jobFunction5");

		// reqWorkYear1
		if (json.has("reqWorkYear1"))
			this.mRwy1 = json.getInt("reqWorkYear1");

		// reqWorkYear2
		if (json.has("reqWorkYear2"))
			this.mRwy2 = json.getInt("reqWorkYear2");

		// degree1
		if (json.has("reqDegreeId1"))
			this.mRdi1 = json.getInt("reqDegreeId1");

		// degree2
		if (json.has("reqDegreeId2"))
			this.mRdi2 = json.getInt("reqDegreeId2");

		// jobFunDesc1
		if (json.has("jobFunDesc1"))
			this.mJobFunDesc1 = json.getString("jobFunDesc1");

		// jobFunDesc2
		if (json.has("jobFunDesc2"))
			this.mJobFunDesc2 = json.getString("jobFunDesc2");

		// jobFunDesc3
		if (json.has("jobFunDesc3"))
			this.mJobFunDesc3 = json.getString("jobFunDesc3");

		// jobFunDesc4
		if (json.has("jobFunDesc4"))
			this.mJobFunDesc4 = json.getString("jobFunDesc4");

		// jobFunDesc5
		if (json.has("jobFunDesc5"))
			this.mJobFunDesc5 = json.getString("jobFunDesc5");

	}

}
