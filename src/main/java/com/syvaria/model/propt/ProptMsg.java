/*
 * Requests one page of the user's messages and parses the reply into VoMsgItem entries plus paging
 * and unread counts. getJsonBody always sends the page number; only when mNews is set does it also
 * send the stored name, password and news=1. The class declares its own private paging fields,
 * which hide any inherited fields of the same name, and overrides the page-number and total-count
 * accessors to use them.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoMsgItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息列表
 */
public class ProptMsg extends ProptRecordBase {

	/**
	 * False by default, so a plain page request carries no credentials.
	 */
	private boolean mNews = false;

	public ProptMsg() {
		super();
		setAction("myMsgList");
		setPackage("/person/message");
		setPROPT_ID(ProptEnum.PROPT_ID_MSG_LOAD);
		
	}
	
	private String mName;
	private String mPw;


	@Override
	public JSONObject getJsonBody() throws JSONException {

		JSONObject nBody = new JSONObject();
		nBody.put("pageNo", getPageNo());

		if(mNews){
			nBody.put("name",mName);
			nBody.put("pw",mPw);
			nBody.put("news",1);
			
		}
		return nBody;

	}


    private int mTtlCnt;
    private int mUnReadCnt;
    private int mPageCnt;
    private int mPageNo;
    

    /**
     * 解析body
     */
    @Override
    public boolean analysisJsonBody(JSONObject nBody) throws JSONException {


        mTtlCnt = nBody.getInt("ttlCnt");
        // unReadCnt is required: a reply without it throws JSONException before mLists is rebuilt.
        mUnReadCnt = nBody.getInt("unReadCnt");
        mPageCnt = nBody.getInt("pageCnt");
        mPageNo = nBody.getInt("pageNo");

        JSONArray nPosArray = nBody.getJSONArray("myMsgList");
        mLists = new ArrayList<>();

        for (int i = 0; i < nPosArray.length(); i++) {

            // The cast throws ClassCastException if an element of the array is not a JSON object.
            JSONObject nTmp = (JSONObject) nPosArray.opt(i);

            VoMsgItem nVo=new VoMsgItem();
            nVo.mRefId=nTmp.getInt("refId");
            nVo.mSystemFlag=nTmp.getInt("systemFlag");
            nVo.mFromUserName=nTmp.getString("fromUserName");
            nVo.subject=nTmp.getString("subject");
            nVo.mSendDate=nTmp.getString("sendDate");
            nVo.mViewedFlag=nTmp.getInt("viewedFlag");
            getLists().add(nVo);
        }



        return true;
    }


	@Override
	public int getPageNo() {
		return mPageNo;
	}

	@Override
	public void setPageNo(int mPageNo) {
		this.mPageNo = mPageNo;
	}

	@Override
	public int getTtlCnt() {
		return mTtlCnt;
	}

	@Override
	public void setTtlCnt(int mTtlCnt) {
		this.mTtlCnt = mTtlCnt;
	}

	public int getUnReadCnt() {
		return mUnReadCnt;
	}

	public void setUnReadCnt(int mUnReadCnt) {
		this.mUnReadCnt = mUnReadCnt;
	}

	public int getPageCnt() {
		return mPageCnt;
	}

	public void setPageCnt(int mPageCnt) {
		this.mPageCnt = mPageCnt;
	}

	public boolean isNews() {
		return mNews;
	}

	public void setNews(boolean mNews) {
		this.mNews = mNews;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getPw() {
		return mPw;
	}

	public void setPw(String mPw) {
		this.mPw = mPw;
	}



}
