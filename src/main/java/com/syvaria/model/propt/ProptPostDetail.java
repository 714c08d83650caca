/*
 * Builds the position-detail request (action posDetailV2, package /position) and parses the reply
 * into a VoPostDetail. getJsonBody always sends posId, comId, isBidding and comInfoNoHref. It adds
 * keyword only when one is set, and adds act, chgPage and chgCache only when the front-or-next
 * flag is on, which makes the call a step to the neighbouring position. analysisJsonBody copies
 * each field that is present and stores the finished object in mVo, where the caller reads it.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPostDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptPostDetail extends ProptBase {
	
	/**
	 * Value for setAct that asks for the previous position; it reaches the server only when the
	 * front-or-next flag is set.
	 */
	public static final String ACT_PRE = "pre";
	
	private String mPostId;
	private String mComId;
	// act == pre 前一个 ；act == next  后一个
	private String mAct="";
	/**
	 * Sent as chgPage and chgCache, and only while isGetFrontOrNext is true.
	 */
	private int mChaPage = 0;
	private int mChaCha = 0;
	private int mBid;
	/**
	 * Public and sent on every request as comInfoNoHref; it stays 0 unless a caller changes it.
	 */
	public int mComInfoNoHref = 0;
	
	/**
	 * Gates act, chgPage and chgCache in getJsonBody; while it is false, mAct and both counters
	 * are ignored.
	 */
	private boolean isGetFrontOrNext = false;
	
	private String mKeyWord;
	
	public ProptPostDetail() {
		super();
		setAction("posDetailV2");
		setPackage("/position");
		setPROPT_ID(ProptEnum.PROPT_ID_POST_DETAIL);
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("posId", getPostId());
		nBody.put("comId", getComId());
		nBody.put("isBidding",getBid());
		nBody.put("comInfoNoHref", mComInfoNoHref);
		// A null keyword leaves the key out entirely, whereas an empty string would still be sent.
		if(mKeyWord != null)
			nBody.put("keyword", getKeyWord());
		// With the flag on but setAct never called, act goes out as the empty default string.
		if(isGetFrontOrNext())
		{
			nBody.put("act", getAct());
			nBody.put("chgPage", getChaPage());
			nBody.put("chgCache", getChaCha());
		}
		return nBody;
	}
	
	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		// A fresh object is built for each reply, so fields the reply omits keep VoPostDetail's
		// defaults rather than values from an earlier position.
		VoPostDetail nVo = new VoPostDetail();
		// stepGetInfo holds the row index and total row count. For the previous and the next
		// position it also holds the id, page, Lucene-page flag and bidding flag. Without it, all
		// of these navigation fields stay at their defaults.
		if(aJson.has("stepGetInfo"))
		{
			JSONObject nJsonObj = aJson.getJSONObject("stepGetInfo");
			if(nJsonObj.has("currentRow"))
				nVo.mCurRow = nJsonObj.getInt("currentRow");
			if(nJsonObj.has("ttlRowCnt"))
				nVo.mTtlRowCnt = nJsonObj.getInt("ttlRowCnt");
			if(nJsonObj.has("prePosId"))
				nVo.mPerPosId = nJsonObj.getString("prePosId");
			if(nJsonObj.has("prePage"))
				nVo.mPerPage = nJsonObj.getInt("prePage");
			if(nJsonObj.has("prePageFromLucene"))
				nVo.mPerPageFromLucene = nJsonObj.getBoolean("prePageFromLucene");
			if(nJsonObj.has("prePosIsBidding"))
				nVo.mPerPosIsBidding = nJsonObj.getInt("prePosIsBidding");
			if(nJsonObj.has("nextPosId"))
				nVo.mNextPosId = nJsonObj.getString("nextPosId");
			if(nJsonObj.has("nextPage"))
				nVo.mNextPage = nJsonObj.getInt("nextPage");
			if(nJsonObj.has("nextPageFromLucene"))
				nVo.mNextPageFromLucene = nJsonObj.getBoolean("nextPageFromLucene");
			if(nJsonObj.has("nextPosIsBidding"))
				nVo.mNextPosIsBidding = nJsonObj.getInt("nextPosIsBidding");
		}
		
		// Each key is read only if it is present. A present key of the wrong type makes its getter
		// throw JSONException, and because mVo is assigned last, the earlier mVo then stays
		// untouched.
		if(aJson.has("isPosStored"))
			nVo.isPosStored = aJson.getBoolean("isPosStored");
		if(aJson.has("postDate"))
			nVo.mPostDate = aJson.getString("postDate");
		if(aJson.has("posName"))
			nVo.mPosName = aJson.getString("posName");
		if(aJson.has("posEndValidDate"))
			nVo.mPosEndValidDate = aJson.getString("posEndValidDate");
		if(aJson.has("postDate"))
			nVo.mPostDate = aJson.getString("postDate");
		if(aJson.has("posEndValidDate"))
			nVo.mPosEndValidDate = aJson.getString("posEndValidDate");
		if(aJson.has("jobLoc"))
			nVo.mJobLoc = aJson.getString("jobLoc");
		if(aJson.has("reqDegree"))
			nVo.mReqDegree = aJson.getString("reqDegree");
		if(aJson.has("reqWorkyear"))
			nVo.mReqWorkYear = aJson.getString("reqWorkyear");
		if(aJson.has("reqAge"))
			nVo.mReqAge = aJson.getString("reqAge");
		if(aJson.has("posDesc"))
			nVo.mPostDes = aJson.getString("posDesc");
		if(aJson.has("reqSex"))
			nVo.mReqSex = aJson.getString("reqSex");
		if(aJson.has("reqLoc"))
			nVo.mReqLoc = aJson.getString("reqLoc");
		if(aJson.has("employeeNum"))
			nVo.mEmployeeNum = aJson.getString("employeeNum");
		if(aJson.has("callingDesc"))
			nVo.mCallingDesc = aJson.getString("callingDesc");
		if(aJson.has("comAddress"))
			nVo.mComAddress = aJson.getString("comAddress");
		if(aJson.has("examAddress"))
			nVo.mExamAddress = aJson.getString("examAddress");
		if(aJson.has("examNotice"))
			nVo.mExamNotice = aJson.getString("examNotice");
		if(aJson.has("comName"))
			nVo.mComName = aJson.getString("comName");
		if(aJson.has("comId"))
			nVo.mComId = aJson.getString("comId");
		if(aJson.has("longitude"))
			nVo.mLogitude = aJson.getDouble("longitude");
		if(aJson.has("latitude"))
			nVo.mLatitude = aJson.getDouble("latitude");
		if(aJson.has("contactPerson"))
			nVo.mContatPerson = aJson.getString("contactPerson");
		if(aJson.has("email"))
			nVo.mEmail = aJson.getString("email");
		if(aJson.has("emailShowFlag"))
			nVo.mEmailFlag = aJson.getInt("emailShowFlag");
		// The telephone arrives in three parts (contactTel_z, contactTel, contactTel_e), kept
		// separately in mTelHear, mTel and mTelEnd.
		if(aJson.has("contactTel_z"))
			nVo.mTelHear = aJson.getString("contactTel_z");
		if(aJson.has("contactTel"))
			nVo.mTel = aJson.getString("contactTel");
		if(aJson.has("contactTel_e"))
			nVo.mTelEnd = aJson.getString("contactTel_e");
		if(aJson.has("contactTelShowFlag"))
			nVo.mContactFlag = aJson.getInt("contactTelShowFlag");
		if(aJson.has("deptName"))
			nVo.mDepart = aJson.getString("deptName");
		if(aJson.has("candidatesNum"))
			nVo.mCount = aJson.getInt("candidatesNum");
		if(aJson.has("salary"))
			nVo.mReqSalary = aJson.getString("salary");
		if(aJson.has("address"))
			nVo.mWordAddress = aJson.getString("address");
		if(aJson.has("posId"))
			nVo.mPostId = aJson.getString("posId");
		if(aJson.has("salaryDesc"))
			nVo.mSalaryDesc = aJson.getString("salaryDesc");
		
		if(aJson.has("html"))
			nVo.mHtml = aJson.getString("html");
		if(aJson.has("comLogoUrl"))
			nVo.mComLogoUrl = aJson.getString("comLogoUrl");
		if(aJson.has("posDetailUrl"))
			nVo.mPosDetailUrl = aJson.getString("posDetailUrl");
		
		
		
		// Reached only after every read has succeeded; the method then reports success
		// unconditionally.
		mVo =  nVo;
		return true;
	}
	
	public String getPostId() {
		return mPostId;
	}
	public void setPostId(String postId) {
		this.mPostId = postId;
	}
	public String getComId() {
		return mComId;
	}
	public void setComId(String comId) {
		this.mComId = comId;
	}
	public String getAct() {
		return mAct;
	}
	public void setAct(String act) {
		this.mAct = act;
	}
	public int getChaPage() {
		return mChaPage;
	}
	public void setChaPage(int chaPage) {
		this.mChaPage = chaPage;
	}
	public int getChaCha() {
		return mChaCha;
	}
	public void setChaCha(int chaCha) {
		this.mChaCha = chaCha;
	}

	public int getBid() {
		return mBid;
	}

	public void setBid(int bid) {
		this.mBid = bid;
	}

	public boolean isGetFrontOrNext() {
		return isGetFrontOrNext;
	}

	public void setGetFrontOrNext(boolean isGetFrontOrNext) {
		this.isGetFrontOrNext = isGetFrontOrNext;
	}

	public String getKeyWord() {
		return mKeyWord;
	}

	public void setKeyWord(String keyWord) {
		this.mKeyWord = keyWord;
	}
	
}
