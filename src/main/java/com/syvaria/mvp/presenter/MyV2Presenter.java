/*
 * Requests the app's init data without a session and passes the parsed InitDatas to the MyV2V view
 * through InitAPIJson.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Datas.InitDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MyV2V;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyV2Presenter extends BasePresenter<MyV2V>{



    public MyV2Presenter(MyV2V mvpView) {
        super(mvpView);
    }


    public void getInit(){
        emptyParams();
        // Both ids are blanked rather than taken as arguments, because getInit has no parameters.
        getModel().setJobcnid("");
        getModel().setJcnid("");
        getModel().setIdentify("init");
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        // Unlike the other requests, the head has no sessionId entry and uses the root package
        // "/".
        headMap.put("action", "init");
        headMap.put("package", "/");
        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(headMap,bodMap));
        accessServer();
    }


    @Override
    public void serverResponse(String data, String type) {
        switch (type){
            case "init":
                InitDatas initDatas = GsonUtil.GsonToBean(data, InitDatas.class);
                getView().InitAPIJson(initDatas);
                break;
        }
    }
}
