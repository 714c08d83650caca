/*
 * Sends a new resume's name to the addResume action under /person/resume with the create-resume
 * id; the reply is ignored and parsing always returns true.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建简历
 * {/person/resume/addResume}
 */

public class ProptCtResume extends ProptBase {
    private String mResumeName;

    public ProptCtResume() {
        setAction("addResume");
        setPackage("/person/resume");
        setPROPT_ID(ProptEnum.PROPT_ID_CREATE_RESUME);
    }

    /**
     * Only resumeName is sent, so setResumeName must be called first, or the null value causes the
     * key to be dropped.
     */
    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("resumeName", getResumeName());
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        return true;
    }

    public String getResumeName() {
        return mResumeName;
    }
    public void setResumeName(String mResumeName) {
        this.mResumeName = mResumeName;
    }
}
