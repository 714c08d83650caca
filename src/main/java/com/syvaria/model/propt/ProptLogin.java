/*
 * Builds the login request from a user name and password, and loads the reply into a VoUserInfo
 * kept in the inherited mVo. The credentials come from the two-argument constructor or the
 * setters, and both must be set before getJsonBody is called.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class ProptLogin extends ProptBase {

    private String mUserName = null;
    private String mUserPw = null;

    public ProptLogin() {
        super();
        setPROPT_ID(ProptEnum.PROPT_ID_LOGIN);
    }

    public ProptLogin(String aName, String aPw) {
        super();
        setPROPT_ID(ProptEnum.PROPT_ID_LOGIN);
        mUserName = aName;
        mUserPw = aPw;
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        // Refuses to build a body when either credential is null, reporting it through
        // JSONException like other body errors.
        if (null == mUserName || null == mUserPw) {
            throw new JSONException("ProptInit json body is incomplete");
        }

        JSONObject nBody = new JSONObject();
        nBody.put("name", mUserName);
        nBody.put("pw", mUserPw);

        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

        // Reuses an existing mVo, cast to VoUserInfo, so the reply is read into that same object;
        // only when mVo is null is a new one created.
        VoUserInfo nVo = null;
        if (null != mVo) {
            nVo = (VoUserInfo) mVo;
        } else {
            nVo = new VoUserInfo();
        }
        nVo.fromJson(aJson);

        mVo = nVo;
        return true;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getUserPw() {
        return mUserPw;
    }

    public void setUserPw(String mUserPw) {
        this.mUserPw = mUserPw;
    }

}
