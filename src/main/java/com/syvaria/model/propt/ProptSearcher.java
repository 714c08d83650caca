/*
 * Loads the person's saved job searchers and flattens each into a VoSearcher. The request has no
 * body. analysisJsonBody rebuilds the list from the reply's "list" array and skips entries whose
 * "subscibeFlag" is 0. It collapses the numbered location, function and calling fields into
 * comma-joined id strings with getString, where 0 in a numbered slot means the slot is empty.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoSearcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptSearcher extends ProptBase {
	private List<VoSearcher> mLists;

	public ProptSearcher() {
		setAction("searcherList");
		setPackage("/person/searcher");
		setPROPT_ID(ProptEnum.PROPT_ID_POST_SEARCHER);
	}

	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject nJson) throws JSONException {

		// A missing "list" makes getJSONArray throw before mLists is reset, so the previous list
		// survives a failed parse.
		JSONArray nSearcherArray = nJson.getJSONArray("list");
		mLists = new ArrayList<VoSearcher>();
		for (int i = 0; i < nSearcherArray.length(); i++) {
			JSONObject nTmp = (JSONObject) nSearcherArray.opt(i);
			int subscibeFlag = nTmp.getInt("subscibeFlag");
			if (subscibeFlag == 0) {
				continue;// 不可用的跳过
			}

			VoSearcher nVo = new VoSearcher();

			nVo.mSearcherName = nTmp.getString("searchName");
			nVo.mCreateTime = nTmp.getString("registerDate");
			nVo.mQueryNum = nTmp.getInt("queryRowCnt");

			// Each of these getters throws a JSONException when its key is absent, which aborts
			// the parse partway through; entries already added stay in mLists.
			int jobLocation1 = nTmp.getInt("jobLocation1");
			int jobLocation2 = nTmp.getInt("jobLocation2");
			int jobLocation3 = nTmp.getInt("jobLocation3");
			int jobLocation4 = nTmp.getInt("jobLocation4");
			int jobLocation5 = nTmp.getInt("jobLocation5");
			int jobFunction1 = nTmp.getInt("jobFunction1");
			int jobFunction2 = nTmp.getInt("jobFunction2");
			int jobFunction3 = nTmp.getInt("jobFunction3");
			int jobFunction4 = nTmp.getInt("jobFunction4");
			int jobFunction5 = nTmp.getInt("jobFunction5");
			String workLoc = nTmp.getString("workLocation");
			String jobLocationTown = nTmp.getString("jobLocationTown");

			// 处理工作地点
			ArrayList<Object> jobLocation = new ArrayList<Object>();
			if (jobLocation1 != 0) {
				jobLocation.add(jobLocation1);
			}
			if (jobLocation2 != 0) {
				jobLocation.add(jobLocation2);
			}
			if (jobLocation3 != 0) {
				jobLocation.add(jobLocation3);
			}
			if (jobLocation4 != 0) {
				jobLocation.add(jobLocation4);
			}
			if (jobLocation5 != 0) {
				jobLocation.add(jobLocation5);
			}

			// With no nonzero location id the free-text "workLocation" is used. Otherwise the town
			// text is kept and the ids are joined; for example, slots 12, 0, 34, 0, 0 give
			// mJobLocIds "12,34".
			if (jobLocation.size() == 0) {
				nVo.mWorkLoc = workLoc;
			} else if (jobLocation.size() == 1) {
				nVo.mJobLocTowns = jobLocationTown;
				nVo.mJobLocIds = jobLocation.get(0) + "";
			} else {
				nVo.mJobLocTowns = jobLocationTown;
				nVo.mJobLocIds = getString(jobLocation.toArray());
			}

			// 处理职位类别
			ArrayList<Object> jobFunction = new ArrayList<Object>();
			if (jobFunction1 != 0) {
				jobFunction.add(jobFunction1);
			}
			if (jobFunction2 != 0) {
				jobFunction.add(jobFunction2);
			}
			if (jobFunction3 != 0) {
				jobFunction.add(jobFunction3);
			}
			if (jobFunction4 != 0) {
				jobFunction.add(jobFunction4);
			}
			if (jobFunction5 != 0) {
				jobFunction.add(jobFunction5);
			}

			// With no nonzero function id, mJobFun is not assigned. One id gives its plain number,
			// e.g. "7", and ids 7 and 9 give "7,9".
			if (jobFunction.size() == 1) {
				nVo.mJobFun = jobFunction.get(0) + "";
			} else if (jobFunction.size() > 1) {
				nVo.mJobFun = getString(jobFunction.toArray());
			}

			// 行业
			int calling1 = nTmp.getInt("calling1");
			int calling2 = nTmp.getInt("calling2");
			int calling3 = nTmp.getInt("calling3");
			ArrayList<Object> calling = new ArrayList<Object>();
			if (calling1 != 0) {
				calling.add(calling1);
			}
			if (calling2 != 0) {
				calling.add(calling2);
			}
			if (calling3 != 0) {
				calling.add(calling3);
			}
			// Calling ids follow the same rule: with none, mCalling is not assigned, and a single
			// id gives its plain number.
			if (calling.size() == 1) {
				nVo.mCalling = calling.get(0) + "";
			} else if (calling.size() > 1) {
				nVo.mCalling = getString(calling.toArray());
			}

			nVo.mAge = nTmp.getInt("age");
			// Numbers the VoSearcher keeps as text are converted with + "", so a 0 becomes "0"
			// rather than being dropped.
			nVo.mDegreeId1 = (nTmp.getInt("degreeId1") + "");
			nVo.mDegreeId2 = (nTmp.getInt("degreeId2") + "");
			nVo.mWorkyear1 = (nTmp.getInt("workYear1") + "");
			nVo.mWorkyear2 = (nTmp.getInt("workYear2") + "");
			nVo.mKeyword = nTmp.getString("keyword");
			nVo.mKwType = nTmp.getInt("keywordType");
			nVo.mSalary = (nTmp.getInt("salary") + "");
			nVo.mInputSalary = nTmp.getInt("inputSalary");
			nVo.mIncludeNeg = nTmp.getInt("includeNeg");
			nVo.mSex = nTmp.getInt("gender");
			nVo.mOrderBy = nTmp.getString("sortBy");
			nVo.mPosPostDate = nTmp.getInt("posPostDate") + "";
			
			// "otherFlag" is optional; when it is absent, mOtherFlag keeps its default.
			if (nTmp.has("otherFlag")) {
				nVo.mOtherFlag = nTmp.getInt("otherFlag");
			}
			getLists().add(nVo);

		}
		return true;
	}

	/**
	 * Joins the Integer arguments with commas and no trailing comma, so (3, 5, 8) gives "3,5,8".
	 * Every element must be an Integer for the casts, and at least one argument is needed because
	 * the last element is read unconditionally; each call in this file passes two or more.
	 */
	private String getString(Object... params) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < params.length - 1; i++) {
			Object param = params[i];
			builder.append(((Integer) param) + ",");
		}
		builder.append((Integer) params[params.length - 1]);
		return builder.toString();
	}

	public List<VoSearcher> getLists() {
		return mLists;
	}

	public void setLists(List<VoSearcher> mLists) {
		this.mLists = mLists;
	}
}
