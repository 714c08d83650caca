/*
 * Loads a company page and passes the parsed reply to the ComInfo view. getComInfo resets the
 * model and sets the target address, the request identify and both ids. It then packs a header map
 * and a body map into one JSON string through OkGoModel.convertJson and calls accessServer. The
 * reply comes back to serverResponse as a string with a type. For getCompanyPage it is parsed into
 * WebComInfoDatas and handed to the view.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.ComInfoV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ComInfo的presenter*/

public class ComInfoPresenter extends BasePresenter<ComInfoV> {
    public ComInfoPresenter(ComInfoV mvpView) {
        super(mvpView);
    }

    public void getComInfo( String jobcnid, String jcnid) {
        // Runs before every setter below, so whatever it resets cannot overwrite the values this
        // request sets.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("getCompanyPage");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");

        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getCompanyPage");
        headMap.put("package", "/company");
        // The header's sessionId reuses the same jcnid that was given to setJcnid above.
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // This label matches the identify set in getComInfo. Any other type matches no case,
            // so nothing reaches the view.
            case "getCompanyPage":
                WebComInfoDatas webComInfoDatas = GsonUtil.GsonToBean(data,WebComInfoDatas.class);
                getView().getWebComInfo(webComInfoDatas);
                break;

        }

    }
}
