/*
 * Fetches the company's department information and passes the parsed DepartMentDatas to the
 * RefreshJobDepartMentV view. getRefreshJobDepartMent builds head and body maps, converts them
 * with OkGoModel.convertJson and calls accessServer, and serverResponse handles only the
 * getCompanyDeptInfo type.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.RefreshJobDepartMentV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RefreshJobDepartMentPresenter extends BasePresenter<RefreshJobDepartMentV>{
    public RefreshJobDepartMentPresenter(RefreshJobDepartMentV mvpView) {
        super(mvpView);
    }

    public void getRefreshJobDepartMent(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCompanyDeptInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getCompanyDeptInfo");
        // The package here is "/company" with no trailing slash, and the head action repeats the
        // identify string.
        headMap.put("package", "/company");
        headMap.put("sessionId", jcnid);

        // The body holds only clientFrom, so the departments requested are chosen by the session
        // id in the head.
        Map bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    @Override
    public void serverResponse(String data, String type) {
        // There is no default case, so any type other than getCompanyDeptInfo leaves the view
        // untouched.
        switch (type){
            case "getCompanyDeptInfo":
                DepartMentDatas datas = GsonUtil.GsonToBean(data, DepartMentDatas.class);
                getView().getRefreshJobDepartMent(datas);
                break;
        }
    }
}
