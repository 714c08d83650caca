/*
 * Requests one page of resumeStore entries with tabType fixed at 2, through two overloads. One
 * overload adds department and position filters, and the other sends no filters. Both overloads
 * set the same identify and build the key/value JSON on the inherited model before accessServer.
 * Because the identify is shared, serverResponse cannot tell which overload started a request, and
 * it sends every reply to the view's getAssessmentDatas as NoViewDatas.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.AssessmentV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AssessmentPresenter extends BasePresenter<AssessmentV> {
    public AssessmentPresenter(AssessmentV mandatoryview) {
        super(mandatoryview);
    }

    /**
     * This overload filters by deptIds and posIds, which are passed as Strings exactly as given.
     */
    public void getAssessmentData(String jobcnid, String jcnid, String deptIds, String posIds, int dbType, int pageNo, int pageSize) {
        // emptyParams must come before the setters, because it would otherwise run over this
        // request's values.
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "resumeStore");
        selfKey.put("package", "/company/resumeStore");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        selfValue.put("dbType",dbType);
        // tabType is fixed at 2 in both overloads, so this presenter never asks for another tab.
        selfValue.put("tabType", 2);
        selfValue.put("deptIds", deptIds);
        selfValue.put("posIds", posIds);
        selfValue.put("pageNo", pageNo);
        selfValue.put("pageSize", pageSize);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    /**
     * This overload has no filters, so the deptIds and posIds keys are left out of the map instead
     * of being sent as null.
     */
    public void getAssessmentData(String jobcnid, String jcnid, int dbType, int pageNo, int pageSize) {
        super.emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("resumeStore");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> selfKey = new HashMap<>();
        selfKey.put("action", "resumeStore");
        selfKey.put("package", "/company/resumeStore");
        selfKey.put("sessionId", jcnid);
        final Map<String, Object> selfValue = new HashMap<>();
        selfValue.put("clientFrom", "android");
        selfValue.put("dbType", dbType);
        // Apart from the two filter keys, this map matches the filtered overload: clientFrom,
        // dbType, tabType 2, pageNo and pageSize.
        selfValue.put("tabType", 2);
        selfValue.put("pageNo", pageNo);
        selfValue.put("pageSize", pageSize);
        getModel().setJsonString(OkGoModel.convertJson(selfKey, selfValue));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Both overloads set resumeStore as the identify, so replies from either one reach
        // getAssessmentDatas.
        switch (identify) {
            case "resumeStore":
                NoViewDatas noViewDatas = GsonUtil.GsonToBean(response, NoViewDatas.class);
                getView().getAssessmentDatas(noViewDatas);
                break;
        }
    }
}
