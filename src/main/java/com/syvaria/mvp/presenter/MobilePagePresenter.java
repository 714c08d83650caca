/*
 * Loads the mobile page data for the MobilePage view. getMobilePage resets the model, sets the
 * address, identify, both ids and POST_JSON, and builds a header with action mobilePage, the
 * "/company/" package and the session. It joins that header with a body holding only the client
 * tag, using OkGoModel.convertJson, and calls accessServer. serverResponse parses a mobilePage
 * reply into MobileDatas and calls getMobilePage on the view.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MobilePageV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MobilePage的Presenter
 *
 * */


public class MobilePagePresenter extends BasePresenter<MobilePageV> {
    public MobilePagePresenter(MobilePageV mvpView) {
        super(mvpView);
    }

    public void getMobilePage(String jobcnid, String jcnid) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("mobilePage");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "mobilePage");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        // The body holds only clientFrom. What the request asks for is carried entirely by the
        // header's action and session.
        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // Matches the identify set in getMobilePage. Other types fall through with no view
            // call.
            case "mobilePage":
                MobileDatas mobileDatas = GsonUtil.GsonToBean(data,MobileDatas.class);
                getView().getMobilePage(mobileDatas);
                break;
        }

    }
}
