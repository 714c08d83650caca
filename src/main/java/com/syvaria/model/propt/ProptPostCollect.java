/*
 * Collects a position for the user: getJsonBody sends the position id with the public isAdd flag,
 * which is 1 unless changed, and the reply body is not read.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏职位
 * 
 */
public class ProptPostCollect extends ProptBase {

    private String mPostId;

    public int isAdd = 1;

    public ProptPostCollect() {
        super();
        setAction("collectPos");
        setPackage("/person");
        setPROPT_ID(ProptEnum.PROPT_ID_POST_COLLECT);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();
        nBody.put("posId", getPostId());
        nBody.put("isAdd", isAdd);
        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
         return true;
    }

    public String getPostId() {
        return mPostId;
    }

    public void setPostId(String mPostId) {
        this.mPostId = mPostId;
    }
}
