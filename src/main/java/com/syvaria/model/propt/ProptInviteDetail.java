/*
 * Fetches the details of one invitation by its reference id and copies each field present in the
 * reply into a public field. getJsonBody sends only mRefId. analysisJsonBody sets a field only
 * when its key exists, so absent keys keep the value from an earlier call or the default (null, or
 * false for mFlag).
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptInviteDetail extends ProptBase{

    public String mPosName;
    public boolean mFlag;
    public String mBeginDate;
    public String mEndDate;
    public String mInterviewPer;
    public String mContactTel;
    public String mMemo;
    public String mInterviewAddress;

    /**
     * Sent as a string under refId; the caller assigns it directly before the request body is
     * built.
     */
    public String mRefId;

    public ProptInviteDetail()
    {
        setAction("invitedInfo");
        setPackage("/person/applyManage");
        setPROPT_ID(ProptEnum.PROPT_ID_RECORD_INVITE_DETAIL);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();
        nBody.put("refId",mRefId );
        return nBody;

    }


    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        if(aJson.has("posName"))
        {
            mPosName = aJson.getString("posName");
        }

        if(aJson.has("flag"))
        {
            // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false"; any
            // other value throws JSONException.
            mFlag = aJson.getBoolean("flag");
        }

        if(aJson.has("beginDate"))
        {
            mBeginDate = aJson.getString("beginDate");
        }


        if(aJson.has("endDate"))
        {
            mEndDate = aJson.getString("endDate");
        }

        if(aJson.has("interviewPer"))
        {
            mInterviewPer = aJson.getString("interviewPer");
        }

        if(aJson.has("contactTel"))
        {
            mContactTel = aJson.getString("contactTel");
        }

        if(aJson.has("memo"))
        {
            mMemo = aJson.getString("memo");
        }

        if(aJson.has("interviewAddress"))
        {
            mInterviewAddress = aJson.getString("interviewAddress");
        }

        return true;
    }
}
