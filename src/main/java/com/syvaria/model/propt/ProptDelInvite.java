/*
 * Deletes an invitation record via delInvitedRecord under /person/applyManage, sending the refId
 * set through setRefId; its PROPT_ID is set to 0 instead of one of the ProptEnum constants.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除简历邀请
 */

public class ProptDelInvite extends ProptBase {
    private String mRefId = null;

    public ProptDelInvite() {
        setAction("delInvitedRecord");
        setPackage("/person/applyManage");
        setPROPT_ID(0);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        // Until setRefId is called the field is null, and the refId key is left out of the body.
        nBody.put("refId", mRefId);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        return true;
    }

    public String getRefId() {
        return mRefId;
    }

    public void setRefId(String mRefId) {
        this.mRefId = mRefId;
    }
}
