/*
 * Handles the "my" screen's server calls: init, login, company notice info, update check, sending
 * a feedback message, fetching push channels and binding a push token. Every request method
 * follows one order: emptyParams(), then the model setters including an identify, then the params
 * and data maps merged through OkGoModel.convertJson, then accessServer(). serverResponse switches
 * on that identify, parses the JSON into the matching data class and calls one MyV2V method. Push
 * setup runs getPushChannels and then bindPushToken, but this class does not enforce that order.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Com_Ver.view.My.MyV2V;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyV2Presenter extends BasePresenter<MyV2V> {

    public MyV2Presenter(MyV2V baseView) {
        super(baseView);
    }

    /**
     * This only delegates to the base implementation and adds no behaviour of its own.
     */
    @Override
    public void accessSucceed(String json, String identify) {
        super.accessSucceed(json, identify);

    }

    @Override
    public void serverResponse(String json, String identify) {

        // Seven identifiers are handled. Any other identify is ignored without a callback.
        switch (identify) {
            case "init":
                InitDatas initDatas = GsonUtil.GsonToBean(json, InitDatas.class);
                getView().InitAPIJson(initDatas);
                break;

            case "login":
                LoginDatas loginDatas = GsonUtil.GsonToBean(json, LoginDatas.class);
                getView().LoginJson(loginDatas);
                break;

            case "mailToUs":
                FavoriteSusseccData mailDatas = GsonUtil.GsonToBean(json, FavoriteSusseccData.class);
                getView().onUploadLog(mailDatas);
                break;


            case "checkUpdate":
                UpdataDatas updataDatas = GsonUtil.GsonToBean(json, UpdataDatas.class);
                getView().onUpdata(updataDatas);
                break;

            case "getNoticeInfo":
                MyDatas myDatas = GsonUtil.GsonToBean(json, MyDatas.class);
                getView().getMyDatas(myDatas);
                break;


            case "getChannels":
                PushChannelDatas pushChannelDatas = GsonUtil.GsonToBean(json, PushChannelDatas.class);
                getView().getChannelDatas(pushChannelDatas);
                break;

            // The bind reply is parsed as LoginOutPersonData, the same type MoreSettingPresenter
            // uses for openPushServiceOrNot.
            case "bind":
                //绑定
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().bindChannelDatas(loginOutPersonData);

                break;
        }

    }


    //获取公司 通知消息
    public void getMyDatas(String jobcnid, String jcnid) {
        // This uses package "/company/" with action getNoticeInfo, and the result reaches the view
        // as MyDatas through getMyDatas.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getNoticeInfo");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "getNoticeInfo");
        params.put("package", "/company/");
        params.put("sessionId", jcnid);

        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }

    //获取初始化
    public void getInit(String ver,int verCode) {
        emptyParams();
        // No session exists yet at init, so both ids are set to empty strings and params carry no
        // sessionId.
        getModel().setJobcnid("");
        getModel().setJcnid("");
        getModel().setIdentify("init");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String,Object> params = new HashMap<>();

        params.put("action", "init");
        params.put("package", "/");
        // verCode is converted to text, so 42 becomes "42", and it travels in params with ver
        // rather than in data.
        params.put("verCode", String.valueOf(verCode));
        params.put("ver", ver);

        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


    //登录
    public void doLogin(String mUserName, String mPassword,
                        String jobcnid, String jcnid,String ver,int verCode,String facturer,String devInfo) {
        // The credentials, manufacturer and device info go in data. The session ids and the
        // version fields go in params and the model.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("login");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();



        params.put("action", "login");
        params.put("package", "/");
        params.put("sessionId", jcnid);
        params.put("verCode", String.valueOf(verCode));
        params.put("ver",ver);

        Map<String, Object> data = new HashMap<>();
        data.put("clientFrom", "android");
        data.put("userName",mUserName);
        data.put("password", mPassword);
        data.put("facturer",facturer);
        data.put("devInfo",devInfo);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }

    //获取更 新
    public void doUpData( String jcnid, String ver,String cVer) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("checkUpdate");
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "checkUpdate");
        params.put("package", "/");
        params.put("sessionId", jcnid);

        // Here data holds only ver and cVer, with no clientFrom.
        Map<String, Object> data = new HashMap<>();
        data.put("ver", ver);
        data.put("cVer",cVer);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


    //日志上传

    public void UploadLog(String jobcnid, String jcnid,
                          String message, String mobileModel, String screenWidth, String screenHeight, String serviceProvider,String reserved) {
        // The reply comes back under "mailToUs" as FavoriteSusseccData, which reaches the view
        // through onUploadLog.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("mailToUs");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "mailToUs");
        params.put("package", "/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();
        data.put("message", message);
        data.put("mobileModel", mobileModel);
        data.put("screenWidth", String.valueOf(screenWidth));
        data.put("screenHeight", String.valueOf(screenHeight));
        data.put("serviceProvider", serviceProvider);
        // name, telephone and email are fixed literals, not taken from the method arguments.
        data.put("name", "Sample_App");
        data.put("telephone", "000000");
        data.put("email", "feedback@mail.example");

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }








    //获取推送渠道
    public void getPushChannels(String ver, String jcnid, String manufacturer){
        // jobcnid is forced to an empty string, and params carry no sessionId, so only setJcnid
        // carries the jcnid.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("getChannels");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String,Object> params = new HashMap<>();
        params.put("action", "getChannels");
        params.put("package", "/push");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, Object> data = new HashMap<>();
        // manufacturer is the only field in data.
        data.put("manufacturer", manufacturer);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();

    }



    //绑定 设备
    public void  bindPushToken(String ver, String jcnid,String manufacturer,String model,String osVersion,
                               String channel,String deviceToken,String backupChannel,String backupDeviceToken){

        emptyParams();
        getModel().setJcnid(jcnid);
        // This sets setSyvariaPid("") and makes no setJobcnid call, unlike the other requests in
        // this class.
        getModel().setSyvariaPid("");
        getModel().setIdentify("bind");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String,Object> params = new HashMap<>();

        params.put("action", "bind");
        params.put("package", "/push");
        params.put("clientFrom", "android");
        // Unlike getPushChannels, this request also puts jcnid into params as sessionId.
        params.put("sessionId", jcnid);
        params.put("ver", ver);

        Map<String, Object> data = new HashMap<>();


        data.put("manufacturer", manufacturer);
        data.put("model", model);
        data.put("osVersion", osVersion);
        // uiVersion is always sent as an empty string, whatever the device reports.
        data.put("uiVersion", "");

        data.put("channel",channel);
        data.put("deviceToken", deviceToken);
        data.put("backupChannel", backupChannel);
        data.put("backupDeviceToken", backupDeviceToken);


        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();


    }


}
