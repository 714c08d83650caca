/*
 * Loads the company's resume list page: the header statistics, the initial resume list, and
 * further resumes by id. Each request calls emptyParams, sets the address, API path, identify tag,
 * ids and POST_JSON method, merges a routing map and a client map with OkGoModel.convertJson, and
 * calls accessServer, all under the /company/resume package. serverResponse maps the reply's flag
 * to ResumeDatas or ResumeHeadDatas and to the matching view method, so the initial and later
 * loads share one data type but reach different callbacks.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeHeadDatas;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumePresenter extends BasePresenter<ResumeV> {
    public ResumePresenter(ResumeV v) {
        super(v);
    }

    @Override
    public void serverResponse(String response, String flag) {
        // adminJob and moreResumes both parse ResumeDatas, and only the flag decides whether
        // getResumeData or getMoreResumeData receives it. Unknown flags are ignored, and a null
        // flag throws NullPointerException.
        switch (flag) {
            case "adminJob": {
                ResumeDatas resumeDatas = GsonUtil.GsonToBean(response, ResumeDatas.class);
                getView().getResumeData(resumeDatas);
                break;
            }
            case "moreResumes": {
                ResumeDatas resumeDatas = GsonUtil.GsonToBean(response, ResumeDatas.class);
                getView().getMoreResumeData(resumeDatas);
                break;
            }
            case "statisticRefresh": {
                ResumeHeadDatas resumeHeadDatas = GsonUtil.GsonToBean(response, ResumeHeadDatas.class);
                getView().getHeadData(resumeHeadDatas);
                break;
            }
        }
    }

    public void getResumeHeadData(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("statisticRefresh");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "statisticRefresh");
        params.put("package", "/company/resume");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    /**
     * The whole id list is put as one value under "resumeIds".
     */
    public void getMoreResumeData(String jobcnid, String jcnid, List<String> resumeIds) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("moreResumes");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "moreResumes");
        params.put("package", "/company/resume");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        // A null or empty resumeIds is still put into the map unchanged, because this method does
        // not check it.
        clients.put("resumeIds", resumeIds);
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }

    public void getResumeData(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify tag is adminJob while the action sent is home, so the case label in
        // serverResponse follows the tag, not the action.
        getModel().setIdentify("adminJob");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "home");
        params.put("package", "/company/resume");
        params.put("sessionId", jcnid);
        Map<String, Object> clients = new HashMap<>();
        clients.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, clients));
        accessServer();
    }
}
