/*
 * Fetches a company's department info for the DepartMent view. getDepartMent resets the model and
 * sets the address, the identify, both ids and the POST_JSON method. It wraps a header map
 * (action, package, session) and a body map into JSON, then calls accessServer. serverResponse
 * parses a getCompanyDeptInfo reply into DepartMentDatas and hands it to the view.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.DepartMentV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * DepartMent的Presenter
 * **/

public class DepartMentPresenter extends BasePresenter<DepartMentV> {
    public DepartMentPresenter(DepartMentV mvpView) {
        super(mvpView);
    }

    public void getDepartMent(String jobcnid,String jcnid) {
        // Called first so the setters that follow are the last writes to the model before
        // accessServer.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("getCompanyDeptInfo");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");

        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getCompanyDeptInfo");
        headMap.put("package", "/company");
        // The header's sessionId is the same jcnid passed to setJcnid, so both carry one session
        // value.
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // Matches the identify set in getDepartMent. Replies of any other type are dropped
            // without calling the view.
            case "getCompanyDeptInfo":
                DepartMentDatas departMentDatas = GsonUtil.GsonToBean(data,DepartMentDatas.class);
                getView().getDepartMent(departMentDatas);
                break;
        }
    }

}
