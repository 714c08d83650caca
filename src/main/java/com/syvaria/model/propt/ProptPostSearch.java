/*
 * Carries a job search: the public condition fields are turned into a JSON request body, and a
 * reply is parsed back into a page of posts plus per-filter statistics. getJsonBody sends the
 * conditions. It swaps "-1000" sentinels for fixed bounds, and it recomputes mIncludeNeg and
 * mOtherFlag from the current fields each time it runs. analysisJsonBody rebuilds the post list
 * and the paging counts, then calls getFiterInfo to fill the comma-joined StringBuilder
 * statistics. All of this state lives in public mutable fields on one instance.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 搜索岗位
public class ProptPostSearch
		extends ProptBase
		implements Cloneable, Serializable {
	
	/**
	 * Values for mOrderBy, which is sent as orderBy whenever it is non-null.
	 */
	public static final String ORDER_DEFAULT    = "default";
	public static final String ORDER_INSERTTIME = "inserttime";
	public static final String ORDER_POSTDATE   = "postdate";
	
	/**
	 * Values for mKwType, always sent as kwType; a new search starts with KW_TYPE_ALL.
	 */
	public static final int KW_TYPE_POST = 0;	// 按岗位名
	public static final int KW_TYPE_CPY  = 1;	// 按公司名
	public static final int KW_TYPE_ALL  = 2;	// 不限
	
	/**
	 * Replaced on every parse: set to null first, then to a fresh list only when posList is read.
	 */
	private List<VoPost> mListPosts = null;
	
	public String mSearcherName = null;			// 搜索人
	public String mCreateTime = null;			// 搜索时间
	public int    mQueryNum = 0;				// 查询个性化推送次数
	public boolean mFiltered = false;			// 搜索条件是否已 or 应该已被简历生成
	public boolean mHes = false;				// 是否是 searchHes
	public boolean mNewSearch = true;			// 是否是新搜索
	public boolean mIsSave = true;				// 是否保存搜索条件
	
	// 条件
	public int    mKwType = KW_TYPE_ALL;		// 关键词类型
	public String mKeyword = null;				// 搜索关键词
	public String mKeyword2 = null;
	public String mWorkLoc = null;				// 地点汉字
	public String mJobLocIds = null;			// 工作地编号
	public String mJobLocTowns = null;			// 工作地编号
	public String mCalling = "0";				// 行业
	public String mJobFun = null;				// 职能
	
	/**
	 * "-1000" means no bound; getJsonBody sends a fixed value in its place and also uses it to
	 * derive mOtherFlag.
	 */
	public String mDegreeId1 = "-1000";			// 起始学历
	public String mDegreeId2 = "-1000";			// 终止学历
	public String mWorkyear1 = "-1000";			// 起始工作年限
	public String mWorkyear2 = "-1000";			// 终止工作年限
	
	public int    mAge = -1000;					// 年龄
	public String mSalary  = "-1";				// 起始薪资
	public String mSalaryH = "-1";				// 终止薪资
	/**
	 * mIncludeNeg is overwritten by getJsonBody, so a value set here before sending is not what
	 * goes out.
	 */
	public int    mInputSalary = 0;				// 输入薪资   0 选择  1 输入
	public int    mIncludeNeg = 1;				// 是否包含未定  0 不包含  1 包含
	
	public int    mSex = 0;						// 性别
	public String mPosPostDate = "-1000";		// 发布范围
	public String mOrderBy = ORDER_DEFAULT;		// 排序方式
	
	public int    mPageSize = 20;				// 页大小
	public int    mPageNo = 1;					// 页号
	
	// 结果分类
	public String mInfo = null;
	
	/**
	 * Stays -1 until getJsonBody runs, which then sets it to 0, 1, 2 or 3.
	 */
	public int mOtherFlag = -1;

	// 结果总数
	public int    mTtlCnt = 0; 
	public int    mPageCnt = 0;
	
	// 删选统计数
	public StringBuilder mConDateStr;	// 日期
	public StringBuilder mConDgStr;		// 学历
	public StringBuilder mConSlStr;		// 月薪
	public StringBuilder mConExStr;		// 经验
	public StringBuilder mConDgSum;		// 学历
	public StringBuilder mConSlSum;		// 月薪
	public StringBuilder mConExSum;		// 经验
	
	public ProptPostSearch() {
		setAction("posSearch");
		setPackage("/search");
		setPROPT_ID(ProptEnum.PROPT_ID_POST_SEARCH);
	}
	
	/**
	 * Casts the result of super.clone; if any exception is thrown, null is returned instead of a
	 * copy.
	 */
	public ProptPostSearch clone() {
		ProptPostSearch aClone = null;
		try {
			aClone = (ProptPostSearch)super.clone();	
		} catch (Exception e) {
			
		}
		return aClone;
	}
	
	@Override
	public JSONObject getJsonBody() 
			throws JSONException {
		JSONObject nBody = new JSONObject();	
		
		nBody.put("kwType", mKwType);
		nBody.put("pageSize", mPageSize);
		nBody.put("pageNo", mPageNo);
		nBody.put("newSearch",mNewSearch);
	
		// Optional string conditions are only added when non-null, so unset ones are left out of
		// the body.
		if (mKeyword != null) {
			nBody.put("keyword", mKeyword);
		}
		if (mKeyword2 != null) {
			nBody.put("keyword2", mKeyword2);
		}
		if (mWorkLoc != null) {
			nBody.put("workLoc", mWorkLoc);
		}
		if (mJobLocIds != null) {
			nBody.put("jobLocIds", mJobLocIds);
		}
		if (mJobLocTowns != null) {
			nBody.put("jobLocTowns", mJobLocTowns);
		}
		if (mCalling != null) {
			nBody.put("calling", mCalling);
		}
		if (mJobFun != null) {
			nBody.put("jobFun", mJobFun);
		}
		// A "-1000" degree or work-year bound is sent as a fixed value: degreeId1 "10", degreeId2
		// "70", workyear1 "-1", workyear2 "11"; any other value is sent as is.
		if (mDegreeId1 != null) {
			if (mDegreeId1.equals("-1000")) {
				nBody.put("degreeId1", "10");
			}
			else {
				nBody.put("degreeId1", mDegreeId1);
			}		
		}
		if (mDegreeId2 != null) {
			if (mDegreeId2.equals("-1000")) {
				nBody.put("degreeId2", "70");
			}
			else {
				nBody.put("degreeId2", mDegreeId2);
			}	
		}
		if (mWorkyear1 != null) {
			if (mWorkyear1.equals("-1000")) {
				nBody.put("workyear1", "-1");
			}
			else {
				nBody.put("workyear1", mWorkyear1);
			}		
		}
		if (mWorkyear2 != null) {
			if (mWorkyear2.equals("-1000")) {
				nBody.put("workyear2", "11");
			}
			else {
				nBody.put("workyear2", mWorkyear2);
			}		
		}
		// Age is sent unless it is exactly -100, so the default -1000 is sent as is.
		if (mAge != -100) {
			nBody.put("age", mAge);
		}
		if (mSalary != null) {
			nBody.put("salary", mSalary);
		}
		if (mSalaryH != null) {
			nBody.put("highSalary", mSalaryH);
		}
		// includeNeg is 1 only when the range is exactly salary "1" to highSalary "100"; any other
		// pair, including the "-1" defaults, gives 0.
		if ("1".equals(mSalary) && "100".equals(mSalaryH)) {
			mIncludeNeg = 1;
		}
		else {
			mIncludeNeg = 0;
		}
		if (mSex != -100) {
			nBody.put("sex", mSex);
		}
		if (mPosPostDate != null) {
			nBody.put("posPostDate", mPosPostDate);
		}
		if (mOrderBy != null) {
			nBody.put("orderBy", mOrderBy);
		}
		
		nBody.put("inputSalary", mInputSalary);
		nBody.put("includeNeg", mIncludeNeg);
		
		// 重要参数,其他情况
        // 0  任何不属于下面和 1 的情况都归为 0
        // 1  工作经验为不限的情况归为 1 
        // 2  学历为不限的情况归为 2
        // 3  工作经验,学历都为不限 归为 3
        if (mWorkyear1.equals("-1000") && mWorkyear2.equals("-1000")) 
        { 	// 工作年限不限
        	mOtherFlag = 1; 
        }
        else { 
        	mOtherFlag = 0;
        }
        // These checks read the raw fields, not the substituted values. Example: workyear1 and
        // workyear2 both "-1000" give 1; if both degrees are also "-1000" this turns it into 3;
        // degrees alone give 2.
        if (mDegreeId1.equals("-1000") && mDegreeId2.equals("-1000")) {
        	if (mOtherFlag == 1) {
        		mOtherFlag = 3;
        	}
        	else {
        		mOtherFlag = 2;
        	}
        } 
		nBody.put("otherFlag", mOtherFlag);
        
		return nBody;
	}
	
	@Override
	public boolean analysisJsonBody(JSONObject aJson) 
			throws JSONException {
		JSONObject nObj;
				
		// Clearing first means a parse that throws before the array is read leaves the list null
		// rather than stale.
		this.setListPosts(null);
			
		// getInt throws JSONException when a key is missing, so pageCnt, pageNo and ttlCnt must
		// all be in the reply.
		mPageCnt = aJson.getInt("pageCnt");
		mPageNo = aJson.getInt("pageNo");
		mTtlCnt = aJson.getInt("ttlCnt");
		JSONArray nArray = aJson.getJSONArray("posList");
		if (nArray != null) {
			this.setListPosts(new ArrayList<VoPost>());
			for(int i = 0; i < nArray.length(); i++){
				nObj = nArray.getJSONObject(i);
				// Entries for which initFromJsonObject returns null are skipped, so the list can
				// be shorter than posList.
				VoPost nVo = VoPost.initFromJsonObject(nObj);
			    if (nVo != null)
			    	this.getListPosts().add(nVo);
			    if (nVo != null && nVo.getMdateDesc() != null) {
			    	// A non-null date description gets the literal suffix "刷新" appended.
			    	nVo.setMdateDesc(nVo.getMdateDesc()+"刷新");
			    }
			}
			// Filter statistics are parsed only after a post array has been read.
			this.getFiterInfo(aJson);
			return true;
		}
		return false;
	}

	/**
	 * Builds a short label of the search: keyword "java" with location "X" gives "java+X". An
	 * empty or null location adds nothing, and a null keyword is appended as the text "null".
	 */
	public String  getConStr() {
		StringBuilder nConStr = new StringBuilder();
		nConStr.append(mKeyword);
		if (mWorkLoc != null && !mWorkLoc.equals("")) {
			nConStr.append("+").append(mWorkLoc);
		}
		return nConStr.toString();
	}
	
	/**
	 * Reads statisticsResult.choices. Any exception is swallowed, so a failure partway keeps what
	 * was built so far. Example: a reqdegreeid choicelist of {val "1", hits "5"} then {val "2",
	 * hits "3"} gives mConDgStr "1,2" and mConDgSum "5,3".
	 */
	private void getFiterInfo(JSONObject nJson) {
		try {
			if (nJson.has("statisticsResult")) {
				JSONObject nJsonR = nJson.getJSONObject("statisticsResult");
				if (nJsonR.has("choices")) {
					JSONObject nJsonC = nJsonR.getJSONObject("choices");
					
					if (nJsonC.has("postdate")) {
						JSONArray nPostArray = nJsonC.getJSONObject("postdate").getJSONArray("choicelist");
						// The builder is reset only when the key is present; only the hits are
						// collected for dates, with no Sum builder.
						mConDateStr = null;
						for(int i = 0; i < nPostArray.length(); i++) {
							JSONObject nJTmp =  (JSONObject)nPostArray.opt(i);
							if (mConDateStr == null) {
								mConDateStr = new StringBuilder(nJTmp.getString("hits"));
							}
							else {
								mConDateStr.append(",").append(nJTmp.getString("hits"));
							}
						}
					}
					// Becomes empty only if still null; when the key is absent, a builder kept
					// from an earlier parse stays as it was.
					if (mConDateStr == null) {
						mConDateStr = new StringBuilder("");
					}
					
					
					if (nJsonC.has("reqdegreeid")) {
						JSONArray nPostArray = nJsonC.getJSONObject("reqdegreeid").getJSONArray("choicelist");
						mConDgStr = null;
						for(int i = 0; i < nPostArray.length(); i++) {
							JSONObject nJTmp =  (JSONObject)nPostArray.opt(i);
							if (mConDgStr == null) {
								mConDgStr = new StringBuilder(nJTmp.getString("val"));
								// The Sum builders are not reset when their key is absent or the
								// list is empty, so they can keep earlier values.
								mConDgSum = new StringBuilder(nJTmp.getString("hits"));
							}
							else {
								mConDgStr.append(",").append(nJTmp.getString("val"));
								mConDgSum.append(",").append(nJTmp.getString("hits"));
							}
						}
					}
					if (mConDgStr == null) {
						mConDgStr = new StringBuilder("");
					}
					
					if (nJsonC.has("salary")) {
						JSONArray nPostArray = nJsonC.getJSONObject("salary").getJSONArray("choicelist");
						mConSlStr = null;
						for(int i = 0; i < nPostArray.length(); i++) {
							JSONObject nJTmp =  (JSONObject)nPostArray.opt(i);
							if (mConSlStr == null) {
								mConSlStr = new StringBuilder(nJTmp.getString("val"));
								mConSlSum = new StringBuilder(nJTmp.getString("hits"));
							}
							else {
								mConSlStr.append(",").append(nJTmp.getString("val"));
								mConSlSum.append(",").append(nJTmp.getString("hits"));
							}
						}
					}
					if (mConSlStr == null) {
						mConSlStr = new StringBuilder("");
					}
					
					if (nJsonC.has("reqworkyear")) {
						JSONArray nPostArray = nJsonC.getJSONObject("reqworkyear").getJSONArray("choicelist");
						mConExStr = null;
						for(int i = 0; i < nPostArray.length(); i++) {
							JSONObject nJTmp =  (JSONObject)nPostArray.opt(i);
							if (mConExStr == null) {
								mConExStr = new StringBuilder(nJTmp.getString("val"));
								mConExSum = new StringBuilder(nJTmp.getString("hits"));
							}
							else {
								mConExStr.append(",").append(nJTmp.getString("val"));
								mConExSum.append(",").append(nJTmp.getString("hits"));
							}
						}
					}
					if (mConExStr == null) {
						mConExStr = new StringBuilder("");
					}
				}
			}
		}catch (Exception e) {
			
		}
	}
	
	public List<VoPost> getListPosts() {
		return mListPosts;
	}

	public void setListPosts(List<VoPost> mListPosts) {
		this.mListPosts = mListPosts;
	}	
}
