/*
 * Saves the one-click apply choice by posting cvFlag and resumeId to setFastApplyConfig under
 * /person; the reply is not examined and parsing always succeeds.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键应聘设置接口
 * {/person/setFastApplyConfig}
 */

public class ProptFastApplySet  extends ProptBase {
    private int mCvFlag;
    private int mResumeId;

    public ProptFastApplySet() {
        setAction("setFastApplyConfig");
        setPackage("/person");
        setPROPT_ID(ProptEnum.PROPT_ID_FAST_SET_RESUME);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        // Both values are ints and so are always present: unset fields are sent as 0 rather than
        // omitted, unlike the String-based requests.
        JSONObject nBody = new JSONObject();
        nBody.put("cvFlag", mCvFlag);
        nBody.put("resumeId", mResumeId);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        return true;
    }

    public int getCvFlag() {
        return mCvFlag;
    }

    public void setCvFlag(int mCvFlag) {
        this.mCvFlag = mCvFlag;
    }

    public int getResumeId() {
        return mResumeId;
    }

    public void setResumeId(int mResumeId) {
        this.mResumeId = mResumeId;
    }
}
