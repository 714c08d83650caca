/*
 * Sends user feedback and fetches start-up init data, then routes each parsed reply to the
 * FeedBack view. Both request methods follow the same order. They reset the model, set the server
 * address, API address, identify and session, and build header and body maps. The maps become JSON
 * through OkGoModel.convertJson, and accessServer is called last. serverResponse picks the data
 * class by reply type: sendAdvise goes to FeedBackDatas and init goes to PresonInitData. Unlike
 * the other presenters, neither method here sets a jobcnid.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Datas.PresonInitData;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.mvp.view.FeedBackV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * FeedBack的presenter
 * */

public class FeedBackPresenter extends BasePresenter<FeedBackV> {
    public FeedBackPresenter(FeedBackV mvpView) {
        super(mvpView);
    }
    /**
     * Copies every argument, in order, into the body under a fixed key, for example tel under
     * telephone and msg under message. The values are not checked, so a null argument goes into
     * the map as a null value.
     */
    public void getFeedBack(String jcnid, String tel, String msg, String mobileModel,String serviceProvider, String signal,
                            String screenWidth, String screenHeight, String email, String name) {
        emptyParams();
        // These two requests go to the app's configured server address, as the other presenters do.
        this.getModel().setServerAddress(RequestType.ADDRESS);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("sendAdvise");
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "sendAdvise");
        // The package is the root path "/", where the company screens use "/company".
        headMap.put("package", "/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        // Screen sizes and signal arrive as strings and are stored as given, with no parsing into
        // numbers.
        bodMap.put("telephone",tel);
        bodMap.put("message",msg);
        bodMap.put("mobileModel",mobileModel);
        bodMap.put("serviceProvider",serviceProvider);
        bodMap.put("signal",signal);
        bodMap.put("screenWidth",screenWidth);
        bodMap.put("screenHeight",screenHeight);
        bodMap.put("email",email);
        bodMap.put("name",name);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    //获取初始化信息
    public void getpersonInit(String Ver, String cVer,String pf) {
        emptyParams();
        this.getModel().setServerAddress(RequestType.ADDRESS);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("init");
        // Both the model's jcnid and the header's sessionId are set to the empty string, where
        // sendAdvise uses the caller's jcnid.
        this.getModel().setJcnid("");
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "init");
        headMap.put("package", "/");
        headMap.put("sessionId", "");

        Map<String, String> bodMap = new HashMap<>();
        // The three version and platform values are sent as given. The keys are lowercase ver,
        // cVer and pf.
        bodMap.put("ver",Ver);
        bodMap.put("cVer",cVer);
        bodMap.put("pf",pf);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // The labels match the identify strings set by the two request methods. Each label
            // selects its own data class and view callback.
            case "sendAdvise":
                FeedBackDatas feedBackDatas = GsonUtil.GsonToBean(data,FeedBackDatas.class);
                getView().getFeedBackData(feedBackDatas);
                break;
            case "init":
                PresonInitData presonInitData = GsonUtil.GsonToBean(data,PresonInitData.class);
                getView().getInit(presonInitData);
                break;
        }


    }
}
