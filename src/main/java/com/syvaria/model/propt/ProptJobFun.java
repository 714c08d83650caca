/*
 * Loads one level of the job-function dictionary and mirrors each entry into the local SQLite
 * cache. getJsonBody sends the parent id held in mFid. analysisJsonBody replaces mLists, builds
 * one VoJobFun per array entry and saves it through VoJobFun.save against the shared
 * JcnDatabase.mSyvariaDB handle.
 */
package com.syvaria.model.propt;

import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoJobFun;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProptJobFun extends ProptBase {

    /**
     * Parent id sent as rId; "0" is requested when setFid is never called.
     */
    private String mFid = "0";

    private List<VoJobFun> mLists;

    public ProptJobFun() {

        super();
        setAction("jobFun ");
        setPackage("/pubdics");

    }

    @Override
    public JSONObject getJsonBody() throws JSONException {

        JSONObject nBody = new JSONObject();

        nBody.put("rId", getFid());

        return nBody;

    }

    @Override
    public boolean analysisJsonBody(JSONObject aJson) throws JSONException {

        boolean nRet = false;
        setLists(new ArrayList<VoJobFun>());

        // This read sits outside the try, so a reply without jobFunList throws JSONException to
        // the caller instead of returning false.
        JSONArray nArray = aJson.getJSONArray("jobFunList");

        try {

            for (int i = 0; i < nArray.length(); i++) {

                JSONObject nJobj = nArray.getJSONObject(i);
                // pOrder is optional; entries without it get order 0.
                int c = 0;
                if (nJobj.has("pOrder")) {
                    c = nJobj.getInt("pOrder");
                }


                VoJobFun nNode = new VoJobFun(nJobj.getString("rId"),
                                              nJobj.getString("pName"),
                                              c
                                              );

                getLists().add(nNode);


                //sqlite缓存
                VoJobFun.save(Integer.parseInt(nNode.getId()),
                              nNode.getName(),
                              nNode.getOrder(),
                              0,
                              JcnDatabase.mSyvariaDB
                              );
            }

            // Reached only if every entry parsed and saved. Any exception, such as parseInt
            // failing on a non-numeric rId, skips this line and returns false, while entries
            // handled before the failure stay in the list and the cache.
            nRet = true;
        } catch (Exception e) {

        }
        return nRet;
    }

    public String getFid() {
        return mFid;
    }

    public void setFid(String mId) {
        this.mFid = mId;
    }

    public List<VoJobFun> getLists() {
        return mLists;
    }

    public void setLists(List<VoJobFun> mLists) {
        this.mLists = mLists;
    }

}
