/*
 * Sends an existing resume out by email. The caller fills the public fields, and getJsonBody
 * copies them under the server's key names, such as mType as "mailCodeType" and mCaptcha as
 * "randomCode". The reply is not inspected, so analysisJsonBody reports success for any body it is
 * given.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptResumeSendOut extends ProptBase {

    public String mEmail;
    public String mPosName;
    public String mComName;
    public String mDemand;
    public int mType;
    public int mResumeId;
    public String mCaptcha;

    public ProptResumeSendOut() {
        setAction("outSendResume");
        setPackage("/person");
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("email", mEmail);
        body.put("posName", mPosName);
        body.put("comName", mComName);
        body.put("demand", mDemand);
        body.put("mailCodeType", mType);
        body.put("resumeId", mResumeId);
        body.put("randomCode", mCaptcha);
        return body;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        return true;
    }

}
