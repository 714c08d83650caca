/*
 * Handles account requests for the company user: fetching account info, logging out, and binding
 * or unbinding a WeChat account. Each request method resets the shared model, sets an identify
 * equal to its action name, merges params and data through OkGoModel.convertJson and calls
 * accessServer(). serverResponse parses the reply by identify and calls the matching MyinfoV
 * method.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.BindAccountForLoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.Com_Ver.view.My.MyinfoV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyinfoPresenter extends BasePresenter<MyinfoV> {
    public MyinfoPresenter(MyinfoV baseView) {
        super(baseView);
    }


    @Override
    public void serverResponse(String json, String identify) {

        // Four identifiers are routed. Both bind results use their own types, while the unbind
        // result reuses FavoriteSusseccData.
        switch (identify) {
            case "myAccountInfo":
                MyInfoDatas myInfoDatas = GsonUtil.GsonToBean(json, MyInfoDatas.class);
                getView().MyInfo(myInfoDatas);
                break;

            case "logout":
                LogOutDatas logOutDatas = GsonUtil.GsonToBean(json, LogOutDatas.class);
                getView().LogOut(logOutDatas);
                break;

            case "wechatBinding":
                BindAccountForLoginDatas bindAccountForLoginDatas = GsonUtil.GsonToBean(json,
                        BindAccountForLoginDatas.class);
                getView().doBindAccount(bindAccountForLoginDatas);
                break;

            case "wechatUnbind":
                //解绑微信

                FavoriteSusseccData datas = GsonUtil.GsonToBean(json,
                        FavoriteSusseccData.class);
                getView().unBindWeChat(datas);

                break;
        }

    }


    //获取账号相关信息
    public void getMyInfo(String jobcnid, String jcnid) {
        // data carries only clientFrom, so the account is identified purely by the session ids.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("myAccountInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "myAccountInfo");
        params.put("package", "/company/account/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }

    //登出
    public void doLogout(String jobcnid, String jcnid,
                         String channel, String deviceToken, String backupDeviceToken) {
        // Logout goes to package "/company/" rather than "/company/account/". It sends the push
        // channel and tokens so they can be tied to the logout, and it sends no backupChannel.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("logout");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "logout");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);

        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("channel", channel);
        data.put("deviceToken", deviceToken);
        data.put("backupDeviceToken", backupDeviceToken);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }



    public void bindAccount(String jcnId,String syvariaId,String account,
                            String pwd,String uid,
                            String unionId,String wechatInfo){
        // account and pwd are sent under the keys userName and password. uid, unionId and
        // wechatInfo are forwarded as given, with no null check.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("wechatBinding");
        // jcnId goes to setJcnid and syvariaId to setJobcnid, and jcnId is the sessionId.
        getModel().setJcnid(jcnId);
        getModel().setJobcnid(syvariaId);
        getModel().setMethod("POST_JSON");

        Map<String,Object> params = new HashMap<>();
        params.put("action", "wechatBinding");
        params.put("package", "/company/account/");
        params.put("sessionId", jcnId);

        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");
        data.put("userName", account);
        data.put("password", pwd);
        data.put("uid", uid);
        data.put("unionId", unionId);
        data.put("wechatInfo", wechatInfo);


        getModel().setJsonString(OkGoModel.convertJson(params, data));

        accessServer();

    }


    //解绑 微信

    public void unBindWeChat(String jcnId,String syvariaId,String unionId){
        // The ids are mapped the same way as in bindAccount: jcnId is the sessionId and syvariaId
        // goes to setJobcnid. data adds only unionId.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("wechatUnbind");
        getModel().setJcnid(jcnId);
        getModel().setJobcnid(syvariaId);
        getModel().setMethod("POST_JSON");

        Map<String,Object> params = new HashMap<>();
        params.put("action", "wechatUnbind");
        params.put("package", "/company/account/");
        params.put("sessionId", jcnId);

        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");

        data.put("unionId", unionId);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();

    }
}
