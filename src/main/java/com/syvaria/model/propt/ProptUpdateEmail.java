/*
 * Changes the account email. setEmail supplies the address and getJsonBody sends it as "email".
 * The reply is not examined, so analysisJsonBody always reports success.
 */
package com.syvaria.model.propt;

import org.json.JSONException;
import org.json.JSONObject;

public class ProptUpdateEmail extends ProptBase {
	
	/**
	 * Starts null, and org.json omits null values, so an unset address produces an empty body.
	 */
	private String mEmail=null;

	public ProptUpdateEmail()
    {
        setAction("updateEmail");
        setPackage("/person");
        setPROPT_ID(ProptEnum.PROPT_ID_CHANGE_MAIL);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("email", mEmail);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        return true;
    }

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

}
