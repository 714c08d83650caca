/*
 * Builds the update check and the push-service switch as person-side JSON requests, then parses
 * their replies for the settings view. Each request method calls emptyParams first. It then fills
 * the shared model with ids, an identify tag, the server address, the API interface and method
 * "POST_JSON_PERSON". It packs the head and body maps through OkGoModel.convertJson and ends with
 * accessServer. The tag given to setIdentify is the same string serverResponse switches on, so
 * renaming one side means renaming the other.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MoreSettingV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MoreSettingPresenter_Person extends BasePresenter<MoreSettingV_Person> {

    public MoreSettingPresenter_Person(MoreSettingV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {
        // A null identfy throws NullPointerException, because a switch on a String calls hashCode;
        // a tag not listed here matches no case and no view callback runs.
        switch (identfy) {
            case "checkUpdate":
                // The raw result text is parsed by Gson into UpdataDatas before the view sees it.
                UpdataDatas datas = GsonUtil.GsonToBean(result, UpdataDatas.class);
                getView().getUpdate(datas);
                break;
            case "openPushServiceOrNot":
                LoginOutPersonData loginout = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().getOpenPushServices(loginout);
                break;

        }
    }

    //查看更新
    public void getUpdate(String ver, String jcnid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // SyvariaPid is blank for the update check; only jcnid is set on the model for this call.
        getModel().setSyvariaPid("");
        getModel().setIdentify("checkUpdate");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "checkUpdate");
        head.put("package", "/");
        head.put("clientFrom", "android");
        // ver goes into the head as given, and the body map below stays empty, so this request
        // carries only head fields.
        head.put("ver", ver);

        Map<String, String> body = new HashMap<>();

        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }

    //是否启动推送
    public void getOpenPushOrNot(String ver, String syvariaPid, String jcnid, String channel,
                                 String deviceToken, String backupChannel, String backupDeviceToken, boolean open) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("openPushServiceOrNot");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "openPushServiceOrNot");
        head.put("package", "/push");
        head.put("clientFrom", "android");
        head.put("ver", ver);

        Map<String, String> body = new HashMap<>();
        body.put("channel", channel);
        body.put("deviceToken", deviceToken);
        body.put("backupChannel", backupChannel);
        body.put("backupDeviceToken", backupDeviceToken);
        // Both maps hold only strings, so the boolean goes out as the text "true" or "false".
        body.put("isOpenPushService", String.valueOf(open));

        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }

}
