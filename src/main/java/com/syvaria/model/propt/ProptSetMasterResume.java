/*
 * Marks one resume as the master resume. The caller sets the resume id and getJsonBody sends it as
 * "resumeId". analysisJsonBody treats only a reply whose "code" equals 0 as success; a missing
 * code counts as failure.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptSetMasterResume extends ProptBase {
    private String resumeId;

    public ProptSetMasterResume() {
        setAction("setMasterResume");
        setPackage("/person/resume");
        setPROPT_ID(ProptEnum.PORT_ID_SET_MASTER_RESUME);
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("resumeId", resumeId);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        if (aJson.has("code") && aJson.getInt("code") == 0) {
            return true;
        }
        return false;
    }

}
