/*
 * Requests one page of invitation records and turns the reply into VoInvite value objects. The
 * constructor fixes the action, package and protocol id. getJsonBody sends the resume id string
 * and the inherited page number. analysisJsonBody overwrites the inherited paging counters from
 * the reply, then rebuilds mLists by calling add once per array element.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoInvite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptInvite extends ProptRecordBase {

    /**
     * Sent as-is under perResumeIds and null until setPerResumeIds is called; org.json's put drops
     * a key whose value is null, so an unset value leaves perResumeIds out of the body.
     */
    private String mPerResumeIds;

    public ProptInvite(){
        setAction("invitedRecordList");
        setPackage("/person/applyManage");
        setPROPT_ID(ProptEnum.PROPT_ID_RECORD_APPLY_INVITE);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("perResumeIds", mPerResumeIds);
        // Sends the inherited page number, which analysisJsonBody later replaces with the value
        // the server returns.
        nBody.put("pageNo", mPageNo);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject nBody)
        throws JSONException {

        mTtlCnt = nBody.getInt("ttlCnt");
        mPageCnt = nBody.getInt("pageCnt");
        mPageNo = nBody.getInt("pageNo");
        // A missing key or wrong type here or in any element throws JSONException out of the
        // method; the three counters above may already be overwritten while mLists still holds the
        // previous page.
        JSONArray nApplyHisList = nBody.getJSONArray("invitedRecordList");

        // A fresh list per reply, so each parsed page replaces the previous entries instead of
        // being appended to them.
        mLists = new ArrayList<>();

        for (int i = 0; i < nApplyHisList.length(); i++) {
            JSONObject nTmp = (JSONObject) nApplyHisList.get(i);
            // Arguments follow add's parameter order; perResumeId is read with getLong and boxed
            // into add's Long parameter.
            add(nTmp.getInt("refId")
                , nTmp.getInt("posId")
                , nTmp.getInt("comId")
                , nTmp.getString("posName")
                , nTmp.getString("comName")
                , nTmp.getString("comTime")
                , nTmp.getInt("comFlag")
                , nTmp.getString("jobLoc")
                , nTmp.getString("reqDegree")
                , nTmp.getLong("perResumeId")
                , nTmp.getString("beginDate")
                , nTmp.getString("endDate")
                , nTmp.getString("salary")
                , nTmp.getInt("flag")

            );
        }
        return true;
    }

    public String getPerResumeIds() {

        return mPerResumeIds;
    }


    public void setPerResumeIds(String mPerResumeIds) {

        this.mPerResumeIds = mPerResumeIds;
    }

    public void add(int aRefId, int aPostId, int aComId, String aPosName, String aComName,
                     String aComTime, int aComFlag, String aJobLoc, String aReqDegree, Long aPerResumeId, String abeginDate, String aEndDate, String aSalary, int flag
    ) {

        VoInvite nPvo = new VoInvite();

        nPvo.mRefId = aRefId;
        nPvo.mPosId = aPostId;
        nPvo.mComId = aComId;
        nPvo.mPosName = aPosName;
        nPvo.mComName = aComName;
        nPvo.mComTime = aComTime;
        nPvo.mComFlag = aComFlag;
        nPvo.mJobLoc = aJobLoc;
        nPvo.mReqDegree = aReqDegree;
        nPvo.mPerResumeId = aPerResumeId;
        nPvo.mBeginDate = abeginDate;
        nPvo.mEndDate = aEndDate;
        nPvo.mFlag = flag;
        // A null or empty salary stays empty; otherwise a yen sign is prefixed, so "8000" becomes
        // "¥8000".
        if(aSalary == null || aSalary.equals("") )
        {
            nPvo.mSalary="";
        }
        else
        {
            nPvo.mSalary="¥"+aSalary;
        }
        mLists.add(nPvo);
    }
}
