/*
 * Asks for the number of new messages for an account id and stores it in mMsgCnt. The id is 0
 * until setPerAcount is called.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新消息数
 */
public class ProptNewMsgCnt extends ProptBase {

    private int mPerAcount = 0;

    private int mMsgCnt = 0;

    public ProptNewMsgCnt() {
        super();
        setAction("getNewMsgCnt");
        setPackage("/person/message");
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();

        nBody.put("perAccountId", mPerAcount);

        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

        // Without newMsgCnt in the reply, the previous count stays (starting at 0) and the call
        // still reports success.
        if (aJson.has("newMsgCnt")) {
            mMsgCnt = aJson.getInt("newMsgCnt");
        }

        return true;
    }

    public int getPerAcount() {
        return mPerAcount;
    }

    public void setPerAcount(int mPerAcount) {
        this.mPerAcount = mPerAcount;
    }

    public int getMsgCnt() {
        return mMsgCnt;
    }

    public void setMsgCnt(int mMsgCnt) {
        this.mMsgCnt = mMsgCnt;
    }

}
