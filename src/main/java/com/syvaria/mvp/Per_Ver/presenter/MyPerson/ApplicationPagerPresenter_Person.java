/*
 * Loads the id and name of each of the user's resumes for the resume-selection screen.
 * getResumeIdAndName sets the session ids and the "resumeIdAndNames" identify on the model, builds
 * the routing map, pairs it with an empty field map, and calls accessServer once the JSON body is
 * set. serverResponse parses a matching reply into ResumeIdAndNamePersonData and hands it to the
 * view.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ApplicationPagerV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择简历页面 presenter
 */
public class ApplicationPagerPresenter_Person extends BasePresenter<ApplicationPagerV_Person> {
    public ApplicationPagerPresenter_Person(ApplicationPagerV_Person view) {
        super(view);
    }

    /**
     * 请求简历的resumeId和简历的name
     */
    public void getResumeIdAndName(String apiver, String jcnid, String syvariaPid) {
        // Called before the setters; the model for this request is filled only after it.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("resumeIdAndNames");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "resumeIdAndNames");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiver);
        // 数组 内容
        Map<String, String> params2 = new HashMap<>();
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 数据返回进行判定
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            // Must equal the identify set at the request. Any other identify matches no case, so
            // the view is not called.
            case "resumeIdAndNames":// 请求简历的resumeId和简历的name
                ResumeIdAndNamePersonData resumeIdAndNameDatas = GsonUtil.GsonToBean(result, ResumeIdAndNamePersonData.class);
                getView().getResumeIdAndName(resumeIdAndNameDatas);
                break;
        }

    }

}
