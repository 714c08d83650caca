/*
 * Submits an application for the given position id string. When the server answers with code 20,
 * it reads the list of resumes the user can choose from. getJsonBody always sends posIds, reApply
 * and checkFastApply, and adds resumeId, cvFlag and perResumeId only after setResumeId has given a
 * positive id. getVoResumeList returns null until a code-20 reply has been parsed.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoResumeFast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请某个职位发送请求
 */
public class ProptPostApp extends ProptBase {

    private String mPostId;
    private String mPerResumeId;
    private int mReApply;
    private int mCvFlag = 0;
    /**
     * Sent with every request, 1 unless setCheckFastApply changes it.
     */
    private int mCheckFastApply = 1;

    public ProptPostApp() {
        super();
        setAction("applyPos");
        setPackage("/person");
        setPROPT_ID(ProptEnum.PROPT_ID_POST_APP);
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();
        nBody.put("posIds", getmPostId());
        nBody.put("reApply", getReApply());
        // mResumeId starts at -1, so until setResumeId passes a positive id the three resume keys
        // are left out; 0 is also treated as no resume.
        if(mResumeId > 0)
        {
            nBody.put("resumeId", mResumeId);
            nBody.put("cvFlag", mCvFlag);
            nBody.put("perResumeId", mPerResumeId);
        }
        nBody.put("checkFastApply", mCheckFastApply);

        return nBody;

    }

    private List<VoResumeFast> mRList;

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {
        // 20: the server returns the list of resumes to choose from
        if(getCode() == 20)
        {
            JSONArray nArrays = aJson.getJSONArray("resumes");
            // A fresh list each time, so a second code-20 reply replaces the earlier choices
            // instead of adding to them.
            mRList = new ArrayList<VoResumeFast>();

            for(int i = 0 ;i < nArrays.length() ;i ++ ){
                JSONObject nNode = nArrays.getJSONObject(i);
                VoResumeFast nVo = new VoResumeFast();
                nVo.mMaster = nNode.getInt("master");
                nVo.mResumeId = nNode.getInt("resumeId");
                nVo.mResumeName = nNode.getString("resumeName");
                nVo.mSubResumeId = nNode.getString("subResumeId");
                nVo.mCnSubResumeId = nNode.getString("cnSubResumeId");
                nVo.mEnSubResumeId = nNode.getString("enSubResumeId");
                // mEnFlag becomes true only when subResumeHiddenMap exists and contains an en key;
                // the value under that key is never read.
                nVo.mEnFlag = false;
                if(nNode.has("subResumeHiddenMap")){
                    JSONObject nHidden = nNode.getJSONObject("subResumeHiddenMap");
                    if (nHidden.has("en")) {
                        nVo.mEnFlag = true;
                    }
                }
                mRList.add(nVo);
            }
        }
        return true;
    }

    public String getmPostId() {
        return mPostId;
    }

    public void setmPostId(String mPostId) {
        this.mPostId = mPostId;
    }

    public String getPerResumeId() {
        return mPerResumeId;
    }

    public void setPerResumeId(String mPerResumeId) {
        this.mPerResumeId = mPerResumeId;
    }

    public int getReApply() {
        return mReApply;
    }

    public void setReApply(int mReApply) {
        this.mReApply = mReApply;
    }
    public int getmCvFlag() {
        return mCvFlag;
    }

    public void setmCvFlag(int mCvFlag) {
        this.mCvFlag = mCvFlag;
    }
    public List<VoResumeFast> getVoResumeList(){
        return mRList;
    }

    private int mResumeId = -1;

    public void setResumeId(int aResumeId){
        mResumeId = aResumeId;
    }

    public void setCheckFastApply(int aCheckFastApply){
        mCheckFastApply = aCheckFastApply;
    }
}
