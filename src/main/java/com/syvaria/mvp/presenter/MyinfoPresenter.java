/*
 * Loads the account information and performs logout, passing the parsed MyInfoDatas or LogOutDatas
 * to the MyinfoV view. Both methods set the model's interface, identify and ids, build a head with
 * action, package and sessionId plus a body holding only clientFrom, then call accessServer.
 * serverResponse routes the replies by their identify strings.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MyinfoV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号信息的逻辑处理层
 */

public class MyinfoPresenter extends BasePresenter<MyinfoV>{
    /**
     * The presenter keeps the given view for its getView callbacks.
     */
    public MyinfoPresenter(MyinfoV mvpView) {
        super(mvpView);
    }
    //获取账号信息
    public void getMyInfo(String jobcnid,String jcnid){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // The identify is myaccountInfo in lower case while the action sent is myAccountInfo;
        // string switches are case sensitive, so the case label must match this identify.
        getModel().setIdentify("myaccountInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "myAccountInfo");
        headMap.put("package", "/company/account/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    //注销登录
    public void doLogout(String jobcnid,String jcnid){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("logout");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "logout");
        // Logout uses package /company/ rather than /company/account/ as used by getMyInfo.
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        // Types other than myaccountInfo and logout fall through without a view call.
        switch (type){
            case "myaccountInfo":
                MyInfoDatas myInfoDatas = GsonUtil.GsonToBean(data, MyInfoDatas.class);
                getView().MyInfo(myInfoDatas);
                break;
            case "logout":
                LogOutDatas logoutDatas = GsonUtil.GsonToBean(data, LogOutDatas.class);
                getView().LogOut(logoutDatas);
                break;
        }
    }
}
