/*
 * Asks the server to send a verification mail to the address given via setMemail, then reads the
 * status flag and message from the reply for getStatus and getMMsg.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {/person/sendVerifyEmail}
 * 验证邮箱
 */

public class ProptEmailVerified extends ProptBase {
    private String memail;
    private String msg;
    private boolean status;

    public ProptEmailVerified () {
        setPROPT_ID(ProptEnum.PROPT_ID_EMAILVERIFIED);
        setPackage("/person");
        setAction("sendVerifyEmail");
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("email", memail);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        if(aJson.has("status")) {
            status = aJson.getBoolean("status");
        }
        if (aJson.has("msg")) {
            msg = aJson.getString("msg");
        }
        return true;
    }

    public void setMemail(String memail){
        this.memail = memail;
    }
    public String getMMsg(){
        return msg;
    }
    public boolean getStatus(){
        return status;
    }
}
