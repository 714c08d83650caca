/*
 * Holds the criteria of one saved job search as plain public fields, and initFromJson fills every
 * one of them from a JSON object. Nothing else reads or checks the values, so callers construct an
 * instance and call initFromJson before using the fields.
 */
package com.syvaria.model.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable works for the fields declared here because each one is an int or a String.
 */
public class VoPerSearcher extends VoBase implements Serializable {
	public int mRefId;
	public int mPerAccountId;
	public String mSearchName;
	public String mRegDate;
	public int mJobLoc1;
	public int mJobLoc2;
	public int mJobLoc3;
	public int mJobLoc4;
	public int mJobLoc5;
	public int mJobFun1;
	public int mJobFun2;
	public int mJobFun3;
	public int mJobFun4;
	public int mJobFun5;
	public int mPosPostDate;
	public String mKeyword;
	public int mkeywordType;
	public int mDegreeId1;
	public int mDegreeId2;
	public int mWorkYear1;
	public int mWorkYear2;
	public int mGender;
	public int mAge;
	public int mSubscibeFlag;
	public String mEmail;
	public int mCalling1;
	public int mCalling2;
	public int mCalling3;
	public int mOtherFlag;
	public String mWrokLocation;
	public int mSalary;
	public int mInputSalary;
	public int mIncludeNeg;
	public String mSortBy;
	public int mJobNature;
	public String mJobLoactionTown;
	public int mQueryRowCnt;
	
	/**
	 * Every key is read with getInt or getString, which throw JSONException when the key is absent
	 * or cannot be converted, so the object must carry all 37 keys. A failure part-way leaves the
	 * fields assigned before it already overwritten. Some keys differ from the field names:
	 * registerDate fills mRegDate, jobnature is lower case, and workLocation fills mWrokLocation.
	 */
	public void initFromJson(JSONObject aJson) throws JSONException{
		mRefId = aJson.getInt("refId");
		mPerAccountId = aJson.getInt("perAccountId");
		mSearchName = aJson.getString("searchName");
		mRegDate = aJson.getString("registerDate");
		mJobLoc1 =aJson.getInt("jobLocation1");
		mJobLoc2 =aJson.getInt("jobLocation2");
		mJobLoc3 =aJson.getInt("jobLocation3");
		mJobLoc4 =aJson.getInt("jobLocation4");
		mJobLoc5 =aJson.getInt("jobLocation5");
		mJobFun1 =aJson.getInt("jobFunction1");
		mJobFun2 =aJson.getInt("jobFunction2");
		mJobFun3 =aJson.getInt("jobFunction3");
		mJobFun4 =aJson.getInt("jobFunction4");
		mJobFun5 =aJson.getInt("jobFunction5");
		mPosPostDate = aJson.getInt("posPostDate");
		mKeyword = aJson.getString("keyword");
		mDegreeId1 = aJson.getInt("degreeId1");
		mDegreeId2 = aJson.getInt("degreeId2");
		mWorkYear1 = aJson.getInt("workYear1");
		mWorkYear2 = aJson.getInt("workYear2");
		mGender = aJson.getInt("gender");
		mAge = aJson.getInt("age");
		mSubscibeFlag = aJson.getInt("subscibeFlag");
		mEmail = aJson.getString("email");
		mCalling1 = aJson.getInt("calling1");
		mCalling2 = aJson.getInt("calling2");
		mCalling3 = aJson.getInt("calling3");
		mOtherFlag = aJson.getInt("otherFlag");
		mWrokLocation = aJson.getString("workLocation");
		mSalary = aJson.getInt("salary");
		mInputSalary = aJson.getInt("inputSalary");
		mIncludeNeg = aJson.getInt("includeNeg");
		mSortBy = aJson.getString("sortBy");
		mJobNature = aJson.getInt("jobnature");
		mJobLoactionTown =aJson.getString("jobLocationTown");
		mQueryRowCnt =aJson.getInt("queryRowCnt");
		mkeywordType = aJson.getInt("keywordType");
	}
}
