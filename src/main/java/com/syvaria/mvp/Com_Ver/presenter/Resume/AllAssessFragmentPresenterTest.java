/*
 * Loads one page of assessments for a resume by sending a resumeComment request to the
 * /company/resumeDetail package. The caller supplies the paging values, the filter values and the
 * identifiers. These are put into a value map beside the action/package/sessionId key map, turned
 * into JSON on the inherited model, and sent through accessServer. serverResponse parses the reply
 * as ResumeAssessSuccessData and passes it to the view's getResumeAssessData.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeAssessSuccessData;
import com.syvaria.mvp.Com_Ver.view.Resume.AllAssessV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AllAssessFragmentPresenterTest extends BasePresenter<AllAssessV> {
    public AllAssessFragmentPresenterTest(AllAssessV mandatoryview) {
        super(mandatoryview);
    }

    public void getResumeAssessData(String jobcnid, String jcnid, String referenceId, String perResumeId, String dirFlag,
                                    int source, int dbType, int commentType, int pageNo, int pageSize) {
        // emptyParams must run before the setters so that it cannot run over this request's
        // values.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeComment");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "resumeComment");
        selfKey.put("package", "/company/resumeDetail");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        selfValue.put("referenceId", referenceId);
        selfValue.put("perResumeId", perResumeId);
        // dirFlag is passed through as a String, while source, dbType, commentType, pageNo and
        // pageSize go into the map as boxed ints.
        selfValue.put("dirFlag", dirFlag);
        selfValue.put("source", source);
        selfValue.put("dbType", dbType);
        selfValue.put("commentType", commentType);
        // pageNo and pageSize are sent unchanged with no range check, so the caller alone controls
        // paging.
        selfValue.put("pageNo", pageNo);
        selfValue.put("pageSize", pageSize);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // An identify other than resumeComment is ignored, and the view is not called for that
        // reply.
        switch (identify) {
            case "resumeComment":
                ResumeAssessSuccessData resumeAssessSuccessData = GsonUtil.GsonToBean(response, ResumeAssessSuccessData.class);
                getView().getResumeAssessData(resumeAssessSuccessData);
                break;
        }
    }
}
