/*
 * Requests recommended positions in one of three shapes and parses the reply into a list of
 * VoPost. The nearby flag selects a map search with coordinates and radius; failing that, the
 * Alading flag asks for a single item; otherwise plain paging is sent. Nearby wins if both flags
 * are set. analysisJsonBody clears the list, reads whichever paging counters are present and
 * rebuilds the list from posList.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptPostRec extends ProptBase{

	private int		mPageNo,mPageSize,mType,mTtlCnt,mPageCnt;
	private boolean	mNewSearch;
	private List<VoPost>	mListPosts;
	private int mRadius;//搜索半径
	private float mLatitude,mLongitude;
	private String	mSearchSource = null; 
	
	private boolean	mNearByPos;
	
	private boolean isAlading;
	
	public ProptPostRec() {
		super();
		init();
		setPROPT_ID(ProptEnum.PROPT_ID_POST_RECOMEND);
	}

	public ProptPostRec(int aNo,int aSize) {
		super();
		init();
		setPROPT_ID(ProptEnum.PROPT_ID_POST_RECOMEND);
		setPageNo(aNo);
		setPageSize(aSize);
	}

	/**
	 * The defaults give page 1 of 20 rows, which passes the non-zero check in getJsonBody without
	 * any setter call.
	 */
	private void init() {
		mPageNo=1;
		mPageSize=20;
		mNewSearch=false;
		mListPosts=null;
		mSearchSource = null;
		mNearByPos=false;
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		// The check applies in every mode, including the Alading one that sends neither value, so
		// after setPageSize(0) even a size-1 request throws.
		if (mPageNo==0
		||mPageSize==0)
		throw new JSONException("ProptPostRec json body is incomplete");
		
		JSONObject nBody = new JSONObject();

		if (mNearByPos==true)
		{
			nBody.put("pageNo",mPageNo);
			nBody.put("pageSize", mPageSize);	
			nBody.put("longitude", getLongitude());
			nBody.put("latitude", getLatitude());
			nBody.put("radius", getRadius());
			// newSearch is sent only with the map search.
			nBody.put("newSearch", mNewSearch);
			nBody.put("searchSource", "mapSearch4Mobile");
		}
		else if(isAlading){
			// Only the size key is sent in this mode; page number and page size are left out.
			nBody.put("size", 1);
			
		}
		else
		{
			nBody.put("pageNo",mPageNo);
			nBody.put("pageSize", mPageSize);	
		}
		
		return nBody;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

		// Cleared first, so after a null reply or a later parsing failure getListPosts returns
		// null.
		setListPosts(null);
		
		if (aJson!=null)
		{
			
			if (aJson.has("recordType")) mType=aJson.getInt("recordType");
			
			if(aJson.has("ttlCnt"))setTtlCnt(aJson.getInt("ttlCnt"));
			
			if(aJson.has("pageCnt")) setPageCnt(aJson.getInt("pageCnt"));
			
			if(aJson.has("pageNo"))mPageNo=aJson.getInt("pageNo");
			
			// A missing posList makes getJSONArray throw JSONException rather than return null.
			JSONArray nArray=aJson.getJSONArray("posList");
			
			if(nArray!=null)
			{
				setListPosts(new ArrayList<VoPost>());
				VoPost nVo = null;
				JSONObject nObj =null;
				for (int i=0;i<nArray.length();i++)
				{
					nObj=nArray.getJSONObject(i);
					// Entries for which initFromJsonObject returns null are dropped, so three
					// array entries with one rejected give a list of two.
					nVo = VoPost.initFromJsonObject(nObj);
					if(nVo!=null)
						getListPosts().add(nVo);
				}
				return true;
			}
			else
				return false;
		}
		return false;
	}

	public int getPageNo() {
		return mPageNo;
	}

	public void setPageNo(int aPageNo) {
		mPageNo=aPageNo;
	}
	
	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int aPageSize) {
		mPageSize=aPageSize;
	}

	public int getType() {
		return mType;
	}

	public void setType(int aType) {
		mType=aType;
	}
	
	public boolean isNewSearch() {
		return mNewSearch;
	}

	public void setNewSearch(boolean aNewSearch) {
		mNewSearch=aNewSearch;
	}
	public int getTtlCnt() {
		return mTtlCnt;
	}

	public void setTtlCnt(int aTtlCnt) {
		this.mTtlCnt = aTtlCnt;
	}

	public int getPageCnt() {
		return mPageCnt;
	}

	public void setPageCnt(int aPageCnt) {
		this.mPageCnt = aPageCnt;
	}
	
	public boolean isNearByPos() {
		return mNearByPos;
	}

	public void setNearByPos(boolean aNearByPos) {
		mNearByPos=aNearByPos;
	}
	
	public List<VoPost> getListPosts() {
		return mListPosts;
	}

	public void setListPosts(List<VoPost> aListPosts) {
		mListPosts=aListPosts;
	}

	public float getLongitude() {
		return mLongitude;
	}

	public void setLongitude(float longitude) {
		this.mLongitude = longitude;
	}

	public float getLatitude() {
		return mLatitude;
	}

	public void setLatitude(float latitude) {
		this.mLatitude = latitude;
	}

	public int getRadius() {
		return mRadius;
	}

	public void setRadius(int radius) {
		this.mRadius = radius;
	}

	public boolean isAlading() {
		return isAlading;
	}

	public void setAlading(boolean isAlading) {
		this.isAlading = isAlading;
	}
	
	
}
