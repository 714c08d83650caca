/*
 * Loads one position's posting details and saves a new position description, routing each reply to
 * its own view callback. getJobRelease sends the action "getPosInfo" with only posId.
 * updataJobDesc sends the action "publish" with posId and posDescription. Both set up the shared
 * model the same way before accessServer. serverResponse then picks the parser by the tag each
 * method set: JobReleaseDatas for the fetch, JobReleasePushDatas for the update.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobPreviewV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 1、获取招聘信息
 * 2、修改职位描述
 */
public class ModifyJobPreviewPresenter extends BasePresenter<ModifyJobPreviewV> {

    public ModifyJobPreviewPresenter(ModifyJobPreviewV view) {
        super(view);
    }

    /**
     * 获取招聘信息
     */
    public void getJobRelease(String jobcnid, String jcnid, int posId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getPosInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> params = new HashMap<>();
        params.put("action", "getPosInfo");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("clientFrom", "android");
        // posId, an int, is the only body field besides clientFrom; for example, 42 is sent as
        // "42".
        bodyParams.put("posId", String.valueOf(posId));
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }

    /**
     * 修改职位描述
     */
    public void updataJobDesc(String jobcnid, String jcnid, int posId, String posDescription) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The tag differs from the "publish" action sent below. The switch routes by this tag, not
        // by action, which sends the reply to getPushJobDescData.
        getModel().setIdentify("updataJobDesc");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> params = new HashMap<>();
        params.put("action", "publish");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("clientFrom", "android");
        bodyParams.put("posId", String.valueOf(posId));
        // Unlike the fetch, this body carries posDescription. A null description is put into the
        // map as null.
        bodyParams.put("posDescription", posDescription);
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }


    @Override
    public void serverResponse(String result, String identify) {
        // An unknown tag matches no case, so nothing reaches the view. A null tag makes the String
        // switch throw NullPointerException.
        switch (identify) {
            case "getPosInfo":
                JobReleaseDatas jobReleaseDatas = GsonUtil.GsonToBean(result, JobReleaseDatas.class);
                getView().getPosReleaseData(jobReleaseDatas);
                break;
            case "updataJobDesc":
                JobReleasePushDatas jobReleasePushDatas = GsonUtil.GsonToBean(result, JobReleasePushDatas.class);
                getView().getPushJobDescData(jobReleasePushDatas);
                break;
        }
    }
}
