/*
 * Describes the request for one page of a company's positions: the constructor fixes action
 * pagePosListV2 in package /position, getJsonBody sends the company id and page number, and
 * analysisJsonBody keeps only the returned html string, which callers read through getHtml.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoCpyPost;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptPostCpy extends ProptBase {

	private String mCpyId;
	private	int	mPageNo,mPageSize;
	private List<VoCpyPost> mLists;
	private String mHtml;
	private final String	UNBOUNDED = "不限";
	
	public ProptPostCpy() {
		super();
		// Page size starts at 0 and is never put in the request body, so setting it does not
		// change the request.
		mPageSize = 0;
		setAction("pagePosListV2");
		setPackage("/position");
	}
	
	@Override
	public JSONObject getJsonBody() throws JSONException {
		JSONObject nBody = new JSONObject();
		nBody.put("comId", getCpyId());
		nBody.put("pageNo", getPageNo());
		return nBody;
	}
	
	@Override
	public boolean analysisJsonBody(JSONObject nBody) throws JSONException {
		
		// A reply without html leaves any earlier mHtml in place, and the method returns true
		// either way.
		if(nBody.has("html"))
		{
			mHtml = nBody.getString("html");
		}
		
		return true;
	}
	
	
	/**
	 * Classifies a char by its Unicode block, so CJK ideographs, CJK punctuation, full-width forms
	 * and general punctuation count: a full-width comma (U+FF0C) returns true and a Latin 'a'
	 * returns false.
	 */
	private boolean isChinese(char a)
	{
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(a);
		if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS||
				ub==Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS||
				ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A||
				ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B||
				ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION||
				ub==Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS||
				ub==Character.UnicodeBlock.GENERAL_PUNCTUATION)
			return true;
		else
			return false;
	}
	
	public String getCpyId() {
		return mCpyId;
	}
	public void setCpyId(String cpyId) {
		this.mCpyId = cpyId;
	}
	public int getPageNo() {
		return mPageNo;
	}
	public void setPageNo(int pageNo) {
		this.mPageNo = pageNo;
	}
	public List<VoCpyPost> getLists() {
		return mLists;
	}

	public void setLists(List<VoCpyPost> lists) {
		this.mLists = lists;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}

	public String getHtml() {
		return mHtml;
	}

	public void setHtml(String html) {
		this.mHtml = html;
	}
}
