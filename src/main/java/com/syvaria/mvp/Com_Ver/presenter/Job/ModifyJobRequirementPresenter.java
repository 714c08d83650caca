/*
 * Sends an edited job's candidate requirements to the server and returns the parsed reply to the
 * view: degree, sex, work years, age range and location. pushJobRequirement prepares the shared
 * model and builds a header map for the "publish" action. It adds a body of posId plus the
 * requirement fields, then calls accessServer. serverResponse forwards a JobReleasePushDatas for
 * the "publish" tag to pushJobRequirement on the view.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobRequirementV;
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
public class ModifyJobRequirementPresenter extends BasePresenter<ModifyJobRequirementV> {

    public ModifyJobRequirementPresenter(ModifyJobRequirementV view) {
        super(view);
    }

    public void pushJobRequirement(String jobcnid, String jcnid, JobReleaseDatas.BodyBean.PosInfoBean bean) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // "publish" is the only tag serverResponse handles, so this value must match the case
        // label there.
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
        bodyParams.put("posId", String.valueOf(bean.getPosId()));
        // Every requirement value passes through String.valueOf, so numbers arrive as text. A null
        // object becomes the string "null" rather than being left out.
        bodyParams.put("reqDegreeId", String.valueOf(bean.getReqDegreeId()));
        bodyParams.put("reqSex", String.valueOf(bean.getReqSex()));
        bodyParams.put("reqWorkYear", String.valueOf(bean.getReqWorkYear()));
        bodyParams.put("reqAge1", String.valueOf(bean.getReqAge1()));
        bodyParams.put("reqAge2", String.valueOf(bean.getReqAge2()));
        bodyParams.put("reqLocation_C_id", String.valueOf(bean.getReqLocation_C_id()));
        getModel().setJsonString(OkGoModel.convertJson(params, bodyParams));
        accessServer();
    }

    @Override
    public void serverResponse(String result, String identify) {
        // A null identify makes this String switch throw NullPointerException. Any other tag is
        // ignored.
        switch (identify) {
            case "publish":
                JobReleasePushDatas jobReleasePushDatas = GsonUtil.GsonToBean(result, JobReleasePushDatas.class);
                getView().pushJobRequirement(jobReleasePushDatas);
                break;
        }
    }
}
