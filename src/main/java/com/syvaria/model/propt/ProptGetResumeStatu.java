/*
 * Queries whether a resume, given by id in the constructor, is switched on, using getResumeStatus
 * under /person/resume; the answer ends up in status.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启简历信息接口
 * PROPT_ID: 10059
 */

public class ProptGetResumeStatu extends ProptBase {
    private String resumeId;
    private int status = 0;//0 : 关闭  1 :开启

    public ProptGetResumeStatu(String aResumeId) {
        resumeId = aResumeId;
        setAction("getResumeStatus");
        setPackage("/person/resume");
        setPROPT_ID(ProptEnum.PROPT_ID_GET_RESUME_STATUS);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("resumeId", resumeId);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        // Returns false when resumeStatus is missing and leaves status unchanged, which is 0
        // (closed) on a fresh object; a present value such as 1 is stored as it is.
        if(aJson.has("resumeStatus")) {
            setStatus(aJson.getInt("resumeStatus"));
            return true;
        }
        return false;
    }
}
