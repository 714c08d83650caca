/*
 * Asks the server for the company's department information and passes the parsed DepartMentDatas
 * to the RefreshJobDepartMentV view. getRefreshJobDepartMent sets the "getCompanyDeptInfo"
 * identify and action and sends only clientFrom as a parameter. serverResponse routes the reply
 * with that tag to getView().getRefreshJobDepartMent.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.Com_Ver.view.Job.RefreshJobDepartMentV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷新帖子的部门信息
 */
public class RefreshJobDepartMentPresenter extends BasePresenter<RefreshJobDepartMentV> {

    public RefreshJobDepartMentPresenter(RefreshJobDepartMentV view) {
        super(view);
    }

    /**
     * 获取公司部门信息
     *
     * @param cookie
     * @param sessionId
     */
    public void getRefreshJobDepartMent(String cookie, String sessionId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCompanyDeptInfo");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "getCompanyDeptInfo");
        // package is sent as "/company" here, without the trailing slash that the other job
        // presenters use.
        map.put("package", "/company");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    @Override
    public void serverResponse(String data, String identify) {
        // "getCompanyDeptInfo" is the only case, so a reply with any other tag reaches no view
        // method.
        switch (identify) {
            case "getCompanyDeptInfo": {
                DepartMentDatas bean = GsonUtil.GsonToBean(data, DepartMentDatas.class);
                getView().getRefreshJobDepartMent(bean);
                break;
            }
        }
    }
}
