/*
 * Publishes a full job posting built from a JobReleaseDatas object and delivers the server's reply
 * to the view. jobRelease fills the model's request settings and flattens the position info into a
 * body map. A header map holds action, package and sessionId. Both maps are serialized with
 * OkGoModel.convertJson before accessServer is called. serverResponse matches the tag "publish"
 * and forwards a parsed JobReleasePushDatas to getJobReleasePushData.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobInfoV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 1、推送发布招聘信息接口
 */
public class ModifyJobInfoPresenter extends BasePresenter<ModifyJobInfoV> {


    public ModifyJobInfoPresenter(ModifyJobInfoV view) {
        super(view);
    }

    public void jobRelease(String jobcnid, String jcnid, JobReleaseDatas dataBean) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("publish");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "publish");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("clientFrom", "android");
        // Every body value is read through getBody().getPosInfo(). If either call returns null, a
        // NullPointerException stops the method before the request is sent. Values wrapped in
        // String.valueOf become text, so a posId of 42 is sent as "42".
        bodyParams.put("posName", String.valueOf(dataBean.getBody().getPosInfo().getPosName()));
        bodyParams.put("deptId", String.valueOf(dataBean.getBody().getPosInfo().getDeptId()));
        bodyParams.put("posId", String.valueOf(dataBean.getBody().getPosInfo().getPosId()));
        // jobFunction and calling are put without conversion, so they must already be strings, and
        // a null is stored as null.
        bodyParams.put("jobFunction", dataBean.getBody().getPosInfo().getJobFunction());
        bodyParams.put("calling", dataBean.getBody().getPosInfo().getCalling());
        bodyParams.put("jobnature", String.valueOf(dataBean.getBody().getPosInfo().getJobnature()));
        bodyParams.put("candidatesNum", String.valueOf(dataBean.getBody().getPosInfo().getCandidatesNum()));
        bodyParams.put("jobLocationId", String.valueOf(dataBean.getBody().getPosInfo().getJobLocationId()));
        bodyParams.put("workLocation", String.valueOf(dataBean.getBody().getPosInfo().getWorkLocation()));
        bodyParams.put("salary", String.valueOf(dataBean.getBody().getPosInfo().getSalary()));
        bodyParams.put("salaryMax", String.valueOf(dataBean.getBody().getPosInfo().getSalaryMax()));
        bodyParams.put("posDescription", String.valueOf(dataBean.getBody().getPosInfo().getPosDescription()));
        // convertJson takes the header map first and the body map second. The JSON string is set
        // after every other model setting and just before accessServer, so all of them are in
        // place when the request starts.
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }

    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            case "publish":
                JobReleasePushDatas jobReleasePushDatas = GsonUtil.GsonToBean(result, JobReleasePushDatas.class);
                getView().getJobReleasePushData(jobReleasePushDatas);
                break;
        }
    }
}
