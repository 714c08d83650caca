/*
 * Loads a page of comments on one resume and passes them to the view, parsed as TestData.
 * getResumeAssessData calls emptyParams and tags the model with identify and action
 * "resumeComment" under /company/resumeDetail. It then fills the body with the resume's
 * identifiers, source, dbType, commentType and paging. serverResponse matches that identify and
 * calls getResumeAssessData on the view.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.TestData;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeAssessV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeAssessPresenter extends BasePresenter<ResumeAssessV> {

    /**
     * All ten arguments go straight into the body with no checks. Keep their order right:
     * referenceId, perResumeId and dirFlag are all Strings, and source, dbType, commentType,
     * pageNo and pageSize are all ints, so a swap still compiles.
     */
    public void getResumeAssessData(String jobcnid, String jcnId, String referenceId, String perResumeId, String dirFlag, int source, int dbType, int commentType, int pageNo, int pageSize) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);

        getModel().setIdentify("resumeComment");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnId);

        getModel().setMethod("POST_JSON");

        Map<String, Object> mapheader = new HashMap<>();
        mapheader.put("action", "resumeComment");
        mapheader.put("package", "/company/resumeDetail");
        mapheader.put("sessionId", jcnId);

        Map<String, Object> mapdata = new HashMap<>();
        mapdata.put("clientFrom", "android");
        mapdata.put("referenceId", referenceId);
        mapdata.put("perResumeId", perResumeId);
        mapdata.put("dirFlag", dirFlag);
        mapdata.put("source", source);
        mapdata.put("dbType", dbType);
        mapdata.put("commentType", commentType);
        mapdata.put("pageNo", pageNo);
        mapdata.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(mapheader, mapdata));

        accessServer();
    }

    @Override
    public void serverResponse(String data , String identify) {

        // Only the "resumeComment" reply reaches the view; other identifiers fall through.
        switch (identify) {
            case "resumeComment":
                TestData testData = GsonUtil.GsonToBean(data, TestData.class);
                getView().getResumeAssessData(testData);

                break;
        }
    }

    /**
     * Passes the view to BasePresenter; placing the constructor after the methods does not change
     * behavior.
     */
    public ResumeAssessPresenter(ResumeAssessV temp) {
        super(temp);
    }
}
