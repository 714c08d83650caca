/*
 * Base for list-style requests. It holds paging counters and a list of VoBase records that
 * subclasses fill when they parse a reply. Its own body returns null and its parse returns false,
 * so a subclass overrides both to do real work.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//带记录的基类
public class ProptRecordBase extends ProptBase {

	// 分页参数
	protected int mPageNo = 0;		
	protected int mPageCnt = 0;
	protected int mTtlCnt = 0;
	
	/**
	 * Null until a subclass assigns it; subclasses such as ProptResumeCheck set a new list before
	 * adding to it.
	 */
	protected List<VoBase> mLists;
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		return null;
	}

	@Override
	public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
		return false;
	}
	
	public int getPageNo() {
		return mPageNo;
	}

	public void setPageNo(int mPageNo) {
		this.mPageNo = mPageNo;
	}

	public int getPageCnt() {
		return mPageCnt;
	}

	public void setPageCnt(int mPageCnt) {
		this.mPageCnt = mPageCnt;
	}

	public int getTtlCnt() {
		return mTtlCnt;
	}

	public void setTtlCnt(int mTtlCnt) {
		this.mTtlCnt = mTtlCnt;
	}

	public List<VoBase> getLists() {
		return mLists;
	}

	public void setLists(List<VoBase> mLists) {
		this.mLists = mLists;
	}

}
