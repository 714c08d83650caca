/*
 * Requests one page of collected positions and turns each array entry into a VoPostCollect through
 * add. The inherited mPageNo is sent with the request. The reply then overwrites it, together with
 * the total and page counts, before mLists is rebuilt.
 */
package com.syvaria.model.propt;

import com.syvaria.model.vo.VoPostCollect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptPostCols extends ProptRecordBase {

    public ProptPostCols() {
        super();
        setAction("posCollectList");
        setPackage("/person/applyManage");
    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();
        nBody.put("pageNo", mPageNo);

        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject nBody)
        throws JSONException {


        mTtlCnt = nBody.getInt("ttlCnt");
        mPageCnt = nBody.getInt("pageCnt");
        // All three counters are required; a missing one throws JSONException before mLists is
        // replaced, leaving the previous page's entries in place.
        mPageNo = nBody.getInt("pageNo");

        mLists = new ArrayList<>();
        JSONArray nPosArray = nBody.getJSONArray("collectedList");

        for (int i = 0; i < nPosArray.length(); i++) {

            // The cast throws ClassCastException if an element of the array is not a JSON object.
            JSONObject nTmp = (JSONObject) nPosArray.opt(i);

            // Arguments follow add's parameter order; collectedDate and jobLoc are stored as the
            // strings the server sent, without parsing.
            add(nTmp.getInt("refId"),
                nTmp.getInt("posId"),
                nTmp.getInt("comId"),
                nTmp.getString("posName"),
                nTmp.getString("comName"),
                nTmp.getString("collectedDate"),
                nTmp.getInt("posState"),
                nTmp.getString("jobLoc")
                );
        }

        return true;
    }

    /**
     * Appends one entry to mLists, so calls made inside analysisJsonBody land in the list it
     * created for that reply.
     */
    public void add(int aRefId,
                     int aPostId,
                     int aComId,
                     String aPosName,
                     String aComName,
                     String aCollectedDate,
                     int aPosState,
                     String aJobLoc
                     ) {

        VoPostCollect nPvo = new VoPostCollect();

        nPvo.mRefId = aRefId;
        nPvo.mPosId = aPostId;
        nPvo.mComId = aComId;
        nPvo.mPosName = aPosName;
        nPvo.mComName = aComName;
        nPvo.collectedDate = aCollectedDate;
        nPvo.mPosState = aPosState;
        nPvo.mJobLoc = aJobLoc;
        mLists.add(nPvo);
    }
}
