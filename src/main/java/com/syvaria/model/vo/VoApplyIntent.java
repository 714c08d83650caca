/*
 * Holds a job-seeking intent: up to five job-function and location codes with their names, up to
 * three seeking statuses, salary and other preferences. fromJsonStr fills it from a flat JSON
 * object. Every slot of the code arrays starts at -100, so a slot that was never filled still
 * holds -100.
 */
package com.syvaria.model.vo;

import org.json.JSONObject;

// 求职意向
public class VoApplyIntent extends VoBase {


	// 职业意向(职能)
	public int mJobF[] = { -100, -100, -100, -100, -100 };
	// 意向地点(地点)
	public int mJobLoc[] = { -100, -100, -100, -100, -100 };
	// 求职状态
	public String mJobSeecking[] = { null, null, null };
	// 职能名称
	public String mJobFunStrs[] = { null, null, null, null, null, null };
	// 地点名称
	public String mJobLocStrs[] = { null, null, null, null, null, null };
	// 期望薪资
	public int mSalary = -1;
	// 薪资面议
	public int mSalaryType = 0;
	// 是否需要住宿要求
	public int mAccommodationReq = 0;
	// 入职时间
	public String mCheckinDate = "0.5";
	// 其它要求
	public String mCareerDirection = null;
	// 工种
	public String mOtherRequirement = null;
	// 当前为哪个简历Id
	public long mSubResumeId = 0;

	public void fromJsonStr(JSONObject nJson) {
		try {
			/**
			 * "jobFunction1":"10017", "jobFunName1":"分拣打包员", "jobFunction2":"",
			 * "jobFunName2":"", "jobFunction3":"", "jobFunName3":"",
			 * "jobFunction4":"", "jobFunName4":"", "jobFunction5":"",
			 * "jobFunName5":"", "jobLocPC1":"4177", "jobLocPCName1":"浙江省总”,
			 * "jobLocPC10":"", "jobLocPCName10":"",
			 * 
			 */
			int l = 0;
			// l, m and n are separate write positions, so non-empty codes and present names are
			// packed to the front of their arrays. For example, an empty jobFunction1 and a
			// jobFunction2 of 10017 put 10017 into mJobF[0].
			int m = 0;
			int n = 0;
			// Only keys numbered 1 to 5 are read, so this method never fills the sixth slot of the
			// name arrays. Any failure not caught inside ends the parse silently and keeps the
			// fields already set.
			for (int i = 0, j = 1; j < 6; j++) {

				String nStr = "jobFunction" + String.valueOf(j);
				// Empty codes are skipped, but names are stored even when empty, so a name's slot
				// need not match the slot of its code.
				if (nJson.has(nStr) && !nJson.getString(nStr).equals("")) {
					mJobF[l++] = nJson.getInt(nStr);
				}

				nStr = "jobFunName" + String.valueOf(j);
				if (nJson.has(nStr)) {
					mJobFunStrs[i++] = nJson.getString(nStr);
				}

				nStr = "jobLocPC" + String.valueOf(j);
				if (nJson.has(nStr) && !nJson.getString(nStr).equals("")) {
					mJobLoc[m++] = nJson.getInt(nStr);
				}

				nStr = "jobLocPCName" + String.valueOf(j);
				if (nJson.has(nStr)) {
					mJobLocStrs[n++] = nJson.getString(nStr);
				}

			}
			// Seeking statuses are also packed to the front, in key order.
			int p = 0;
			if (nJson.has("jobSeeking1")) {
				mJobSeecking[p++] = nJson.getString("jobSeeking1");
			}
			if (nJson.has("jobSeeking2")) {
				mJobSeecking[p++] = nJson.getString("jobSeeking2");
			}
			if (nJson.has("jobSeeking3")) {
				mJobSeecking[p++] = nJson.getString("jobSeeking3");
			}
			// 期望薪资
			if (nJson.has("salary")) {
				// A salary that is not a number is caught here, which leaves mSalary unchanged and
				// lets the rest of the parse go on.
				try {
					if (!nJson.getString("salary").equals("")) {
						mSalary = nJson.getInt("salary");
					}
				} catch (Exception e) {
				}
			}
			// 薪资面议
			if (nJson.has("salaryNegotiable")) {
				try {
					if (!nJson.getString("salaryNegotiable").equals("")) {
						mSalaryType = nJson.getInt("salaryNegotiable");
					}
				} catch (Exception e) {
				}
			}
			// 住宿要求
			if (nJson.has("accommodationReq")) {
				try {
					mAccommodationReq = nJson.getInt("accommodationReq");
				} catch (Exception e) {
				}
			}
			// 入职时间
			if (nJson.has("checkinDate")) {
				// An empty value keeps the current date, which is "0.5" on a new object.
				String nStr = nJson.getString("checkinDate");
				if (nStr != null && !nStr.equals("")) {
					mCheckinDate = nStr;
				}
			}
			// 其他要求
			if (nJson.has("careerDirection")) {
				String nStr = nJson.getString("careerDirection");
				if (nStr != null && !nStr.equals("")) {
					mCareerDirection = nStr;
				}
			}
		} catch (Exception e) {
		}

	}

}
