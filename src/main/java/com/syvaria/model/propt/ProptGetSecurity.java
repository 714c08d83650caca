/*
 * Loads the privacy settings for the user's resumes, together with the blocked-company list, from
 * searchSecurity under /person/resume/security. The request always asks for the blacklist. The
 * reply's resumes become VoSecurity entries and its comBlacklist items become strings, and both
 * are appended to lists supplied beforehand through the setters.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoSecurity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptGetSecurity extends ProptBase {

    private List<VoSecurity> mSecLists;
    private List<String> mKeyLists;

    public ProptGetSecurity() {
        setAction("searchSecurity");
        setPackage("/person/resume/security");
        setPROPT_ID(ProptEnum.PROPT_ID_POST_GET_SEC_SET);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody = new JSONObject();
        nBody.put("needComBlacklist", 1);
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        // The lists are never created here, so setSecLists and setKeyLists must be given non-null
        // lists before parsing. Entries are appended rather than replacing earlier ones, so
        // reusing the object accumulates results.
        if(aJson.has("resumes")) {
            JSONArray nJarray = aJson.getJSONArray("resumes");
            for(int i=0;i<nJarray.length();i++) {
                JSONObject nJson1 = nJarray.getJSONObject(i);
                VoSecurity nVo = new VoSecurity();
                nVo.getVoFromJson(nJson1);
                mSecLists.add(nVo);
            }
        }
        if(aJson.has("comBlacklist")) {
            JSONArray list = aJson.getJSONArray("comBlacklist");
            for(int i=0;i<list.length();i++) {
                mKeyLists.add(list.getString(i));
            }
        }
        return true;
    }

    public List<VoSecurity> getSecLists() {
        return mSecLists;
    }

    public void setSecLists(List<VoSecurity> mLists) {
        this.mSecLists = mLists;
    }

    public List<String> getKeyLists() {
        return mKeyLists;
    }

    public void setKeyLists(List<String> mLists) {
        this.mKeyLists = mLists;
    }
}
