/*
 * Requests one page of home-page ranked positions (action homeRankingPos under
 * /position/recommend) by page number and size, then rebuilds mPosList from the reply.
 * analysisJsonBody requires ttlCnt, pageCnt, pageNo and posList, and turns each array entry into a
 * VoPost through add.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页推荐排行接口
 *
 */
public class ProptPostHomeRanking extends ProptBase {
	private int mPageNo,mPageSize;
	private int mTtlCnt,mPageCnt;
	private List<VoPost>	mPosList;
	
	public ProptPostHomeRanking() {
		super();
		setAction("homeRankingPos");
		setPackage("/position/recommend");
		setPROPT_ID(ProptEnum.PROPT_ID_POST_HOME_RANKING);
	}
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("pageNo", mPageNo);
		nBody.put("pageSize",mPageSize);
		return nBody;
	}
	
	
	@Override
	public boolean analysisJsonBody(JSONObject nBody) throws JSONException {
		// These keys use plain getters, so a reply missing any of them throws JSONException before
		// the list is replaced.
		setTtlCnt(nBody.getInt("ttlCnt"));
		setPageCnt(nBody.getInt("pageCnt"));
		// The page number in the reply overwrites the one that was requested.
		mPageNo=nBody.getInt("pageNo");
		// The list is replaced before the loop, so an entry that fails midway leaves the entries
		// already read from this reply in it.
		setPosList(new ArrayList<VoPost>());
		JSONArray nPosArray=nBody.getJSONArray("posList");
		
		for (int i=0;i<nPosArray.length();i++)
		{
			JSONObject nTmp=(JSONObject)nPosArray.opt(i);
			// Bidding is passed as 0 for every entry.
			add(nTmp.getString("posId"),nTmp.getString("comId"), nTmp.getString("posName"),nTmp.getString("comName"),nTmp.getString("postDate"),nTmp.getString("jobLoc"),0,nTmp.getBoolean("isHighSalary"),nTmp.getBoolean("isEmergency"));
		}
		return true;
	}
	
	/**
	 * Appends to the current mPosList, so setPosList must run first. The posId and comId strings
	 * are parsed as decimal integers, so "1024" becomes 1024, and a non-numeric id throws
	 * NumberFormatException.
	 */
	public void add(String aPostId,String aComId,String aPosName,String aComName,String aPostDate,
			String aJobLoc,int aIsBidding,boolean isHighSalary,boolean isEmergency)
	{
		VoPost	nPvo=new VoPost();
		nPvo.setComName(aComName);
		nPvo.setJobLoc(aJobLoc);
		nPvo.setPosId(Integer.valueOf(aPostId));
		nPvo.setComId(Integer.valueOf(aComId));
		nPvo.setPosName(aPosName);
		nPvo.setPostDate(aPostDate);
		nPvo.setIsBidding(aIsBidding);
		nPvo.mIsEmergency = isEmergency;
		nPvo.mIsHighSalary = isHighSalary;
		getPosList().add(nPvo);
	}
	public int getPageNo() {
		return mPageNo;
	}
	public void setPageNo(int pageNo) {
		this.mPageNo = pageNo;
	}
	public int getPageSize() {
		return mPageSize;
	}
	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}
	public int getTtlCnt() {
		return mTtlCnt;
	}
	public void setTtlCnt(int ttlCnt) {
		this.mTtlCnt = ttlCnt;
	}
	public int getPageCnt() {
		return mPageCnt;
	}
	public void setPageCnt(int pageCnt) {
		this.mPageCnt = pageCnt;
	}
	public List<VoPost> getPosList() {
		return mPosList;
	}
	public void setPosList(List<VoPost> posList) {
		this.mPosList = posList;
	}


}
