/*
 * Fetches the nearby-recommendation settings from getNearbyCfg with an empty body and hands the
 * reply to VoNearBySet.fromJson.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoNearBySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取附近推荐的配置信息
 * {/position/recommend/getNearbyCfg}
 */

public class ProptGetNearbySet extends ProptBase {

    /**
     * This public field hides the mVo inherited from ProptBase, so the parsed settings must be
     * read through this class's type, not through a ProptBase reference.
     */
    public VoNearBySet mVo;

    public ProptGetNearbySet() {
        setAction("getNearbyCfg");
        setPackage("/position/recommend");
        setPROPT_ID(ProptEnum.PROPT_ID_GET_NEARBY_SET);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        JSONObject nBody=new JSONObject();
        return nBody;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        // The object is created once and then reused, so repeated parses feed fromJson the same
        // instance.
        if(mVo == null) {
            mVo = new VoNearBySet();
        }
        mVo.fromJson(aJson);
        return true;
    }
}
