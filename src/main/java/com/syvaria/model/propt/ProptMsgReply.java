/*
 * Sends a reply to a message. The sender, recipient, subject and content are public fields that
 * the caller fills before the body is built, and the reply body is ignored.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复消息
 */
public class ProptMsgReply extends ProptBase {

    //消息id
    public int mRefId;

    /**
     * mToUserType=3
     */
    public int mToUserType = 3;
    public String mFromUserName;
    public String mFromUserEmail;

    public String mToUserName;

    //回复信息的ID
    public int mInitReplyId;

    public String mToUserEmail;

    /**
     * mFromType = 2
     */
    public int mFromType = 2;
    public int mToUserId;
    public int mFromUserId;
    public String mSub;
    public String mContent;

    public ProptMsgReply() {
        setAction("replyMsg");
        setPackage("/person/message");
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();

        // initReplyId comes from mInitReplyId, while currReplyId comes from mRefId, the id of the
        // message being answered.
        nBody.put("initReplyId", mInitReplyId);

        nBody.put("currReplyId", mRefId);

        nBody.put("subject", mSub);
        nBody.put("content", mContent);

        nBody.put("fromUserId", mFromUserId);
        nBody.put("fromType", mFromType);
        nBody.put("fromUserName", mFromUserName);
        nBody.put("fromUserEmail", mFromUserEmail);

        nBody.put("toUserId", mToUserId);
        // String fields left unset are null, and org.json's put drops a key whose value is null,
        // so those keys are missing from the body.
        nBody.put("toType", mToUserType);
        nBody.put("toUserName", mToUserName);
        nBody.put("toUserEmail", mToUserEmail);

        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

        return true;
    }
}
