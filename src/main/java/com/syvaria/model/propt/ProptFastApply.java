/*
 * Fetches the one-click apply configuration from fastApplyConfig under /person and turns the reply
 * into a default-CV flag plus a list of VoResumeFast entries. The request has no body; once
 * analysisJsonBody has run, isUseDefaultCVFlag and getRList hold the parsed result.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoResumeFast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取一键应聘设置
 * {/person/fastApplyConfig}
 */

public class ProptFastApply extends ProptBase {
    private boolean mUseDefaultCVFlag;
    private List<VoResumeFast> mRList;

    public ProptFastApply() {
        setAction("fastApplyConfig");
        setPackage("/person");
        setPROPT_ID(ProptEnum.PROPT_ID_GET_QSET);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {
        return null;
    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        // Only the integer 1 maps to true, and 0 or any other value gives false. Both this key and
        // the resumes array are required, and a missing one throws JSONException.
        this.setUseDefaultCVFlag(aJson.getInt("useDefaultCVFlag") == 1);
        JSONArray nArrays = aJson.getJSONArray("resumes");
        // Each parse replaces any earlier list with a new one, so results never accumulate across
        // calls.
        mRList = new ArrayList<>();
        for (int i = 0; i< nArrays.length();i++) {
            JSONObject nNode = nArrays.getJSONObject(i);
            VoResumeFast nVo = new VoResumeFast();
            nVo.mMaster = nNode.getInt("master");
            nVo.mResumeId = nNode.getInt("resumeId");
            nVo.mResumeName = nNode.getString("resumeName");
            nVo.mSubResumeId = nNode.getString("subResumeId");
            nVo.mCnSubResumeId = nNode.getString("cnSubResumeId");
            nVo.mEnSubResumeId = nNode.getString("enSubResumeId");
            // mEnFlag is true only when subResumeHiddenMap exists and contains an en key, whatever
            // that key's value is; every other key read from the node is mandatory.
            nVo.mEnFlag = false;
            if(nNode.has("subResumeHiddenMap")) {
                if (nNode.getJSONObject("subResumeHiddenMap").has("en")) {
                    nVo.mEnFlag = true;
                }
            }
            mRList.add(nVo);
        }
        return true;
    }

    public boolean isUseDefaultCVFlag() {
        return mUseDefaultCVFlag;
    }

    public void setUseDefaultCVFlag(boolean mUseDefaultCVFlag) {
        this.mUseDefaultCVFlag = mUseDefaultCVFlag;
    }

    public List<VoResumeFast> getRList() {
        return mRList;
    }

    public void setRList(List<VoResumeFast> mRList) {
        this.mRList = mRList;
    }
}
