/*
 * Builds and sends the requests behind a settings screen, one to check for an app update and one
 * to switch push service on or off. Each request method fills the shared model from BasePresenter
 * and then calls accessServer(). The identify string it sets equals a case label in
 * serverResponse. That method turns the JSON reply into the matching data class and hands it to
 * the MoreSettingV view.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Com_Ver.view.My.MoreSettingV;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MoreSettingPresenter extends BasePresenter<MoreSettingV> {
    public MoreSettingPresenter(MoreSettingV baseView) {
        super(baseView);
    }


    @Override
    public void serverResponse(String json, String identify) {
        // A reply whose identify matches no case falls through silently, and no view method is
        // called.
        switch (identify) {
            case "checkUpdate":
                UpdataDatas updataDatas = GsonUtil.GsonToBean(json, UpdataDatas.class);
                getView().onUpdata(updataDatas);
                break;

            case "openPushServiceOrNot":

                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(json, LoginOutPersonData.class);
                getView().getOpenPushServices(loginOutPersonData);

                break;
        }
    }


    //获取更 新
    public void doUpData(String jcnid, String ver, String cVer) {
        // emptyParams() runs before every setter, and accessServer() runs only after
        // setJsonString, so the request goes out with exactly the values set in this method.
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

        Map<String, Object> data = new HashMap<>();
        data.put("ver", ver);
        data.put("cVer", cVer);
        // In this update check, clientFrom sits in data next to ver and cVer. In getOpenPushOrNot
        // it sits in params instead.
        data.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


    /**
     * Unlike doUpData, params here carry no sessionId and use package "/push". The jcnid reaches
     * the model only through setJcnid.
     */
    public void getOpenPushOrNot(String ver, String jcnid, String channel,
                                 String deviceToken, String backupChannel, String backUpDeviceToken, boolean isOpenPushService) {

        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setIdentify("openPushServiceOrNot");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();
        params.put("action", "openPushServiceOrNot");
        params.put("package", "/push");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, Object> data = new HashMap<>();
        data.put("channel", channel);
        data.put("deviceToken", deviceToken);
        data.put("backupChannel", backupChannel);
        data.put("backupDeviceToken", backUpDeviceToken);
        // The flag is sent as the text "true" or "false", not as a JSON boolean.
        data.put("isOpenPushService", String.valueOf(isOpenPushService));

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();

    }
}
