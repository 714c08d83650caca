/*
 * Builds the person app's startup, dictionary, push and chat-signature requests and routes their
 * replies to a JobV_Person view. Each request method starts with emptyParams(), sets the ids, an
 * identify key and the HTTP method, merges an envelope map and a parameter map with
 * OkGoModel.convertJson, and then calls accessServer(). serverResponse switches on the identify
 * key. The init, login and push replies are parsed with GsonUtil into data classes, while the four
 * dictionary replies go to the view as raw JSON strings. The dictionary requests use POST_JSON;
 * every other request uses POST_JSON_PERSON.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindPushPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitDataForLoginPerson;
import com.syvaria.mvp.Per_Ver.Datas.InitDatas;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class JobPresenter_Person extends BasePresenter<JobV_Person> {
    public JobPresenter_Person(JobV_Person view) {
        super(view);
    }

    /**
     * Both ids are set to empty strings. This uses setJobcnid rather than setSyvariaPid. The
     * envelope sends verCode as well as ver.
     */
    public void getInit(final String ver, int verCode) {
        emptyParams();
        getModel().setJcnid("");
        getModel().setJobcnid("");
        // The reply arrives under identify init and is parsed as InitDatas for view.initData.
        getModel().setIdentify("init");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "init");
        map.put("package", "/");
        map.put("clientFrom", "android");
        // verCode goes out as its decimal string, e.g. 57 becomes "57".
        map.put("verCode", String.valueOf(verCode));
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Same init action and envelope as getInit, but with the login name, pw and the device
     * manufacturer and model as parameters. The separate identify initforlogin makes the reply
     * parse as InitDataForLoginPerson and go to initDataForLogin instead of initData.
     */
    public void getInitForLoging(final String ver, int verCode, String name, String pw, String manufacturer, String model) {
        emptyParams();
        getModel().setJcnid("");
        getModel().setJobcnid("");
        getModel().setIdentify("initforlogin");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "init");
        map.put("package", "/");
        map.put("clientFrom", "android");
        map.put("verCode", String.valueOf(verCode));
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("name", name);
        map1.put("pw", pw);
        map1.put("manufacturer", manufacturer);
        map1.put("model", model);

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Dictionary fetch whose dicType is chosen by the caller; onlyGetVer is sent as "true" or
     * "false". The reply is not parsed here: the raw string goes to view.getCallingJsonStr.
     */
    public void getCallingJsonStr(final String ver, String jcnid, String dicType, boolean onlyGetVer) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("getCalling");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // POST_JSON is used by all four dictionary requests, in contrast to POST_JSON_PERSON
        // elsewhere.
        getModel().setMethod("POST_JSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getDic");
        map.put("package", "/pubdics");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        map1.put("dicType", dicType);
        map1.put("onlyGetVer", String.valueOf(onlyGetVer));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }
    /**
     * Body identical to getCallingJsonStr; only the identify jobfunction differs, and it sends the
     * raw reply to getJobFunctionJsonStr.
     */
    public void getJobFunctionJsonStr(final String ver,String jcnid, String dicType, boolean onlyGetVer) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("jobfunction");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getDic");
        map.put("package", "/pubdics");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        map1.put("dicType", dicType);
        map1.put("onlyGetVer", String.valueOf(onlyGetVer));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Same dictionary body under identify area; the raw reply goes to getAreaJsonStr.
     */
    public void getAreaJsonStr(final String ver, String jcnid, String dicType, boolean onlyGetVer) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("area");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getDic");
        map.put("package", "/pubdics");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        map1.put("dicType", dicType);
        map1.put("onlyGetVer", String.valueOf(onlyGetVer));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();

    }

    /**
     * Asks which push channels apply to the given manufacturer. The reply is parsed as
     * PushChannelDatas and given to view.getChannelDatas.
     */
    public void getPushChannels(final String ver,String jcnid, String manufacturer) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("getChannels");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getChannels");
        map.put("package", "/push");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("manufacturer", manufacturer);

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Unlike the dictionary calls, this sets syvariaPid rather than an empty jobcnid.
     */
    public void bindPushToken(final String ver, String jcnid, String syvariaPid, String manufacturer, String model, String osVersion, String channel, String deviceToken, String backupChannel, String backupDeviceToken) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("bind");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "bind");
        map.put("package", "/push");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("manufacturer", manufacturer);
        map1.put("model", model);
        map1.put("osVersion", osVersion);
        // uiVersion is always sent empty; no parameter feeds it.
        map1.put("uiVersion", "");
        map1.put("channel", channel);
        map1.put("deviceToken", deviceToken);
        // Backup channel and backup token are passed through as given, next to the primary pair.
        // The reply is parsed as BindPushPersonDatas.
        map1.put("backupChannel", backupChannel);
        map1.put("backupDeviceToken", backupDeviceToken);


        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }


    /**
     * Requests the chat user signature. As with the chat calls, the envelope has no ver or
     * clientFrom, the im key names the chat path, and reload is sent as "true" or "false".
     */
    public void getSig(String jcnid, String syvariaPid, boolean reload) {

        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getSig");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "chat");
        map.put("package", "/person/message");
        map.put("im", "/im/usersig.ujson");

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("reload", String.valueOf(reload));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();
    }

    /**
     * Dictionary fetch with dicType fixed to resumeEditor instead of a caller value. The raw reply
     * comes back under identify resumeedit and goes to getResumeNativeJsonStr.
     */
    public void getReusmeNativeCnEnData(final String ver, String jcnid, boolean onlyGetVer) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid("");
        getModel().setIdentify("resumeedit");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");


        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getDic");
        map.put("package", "/pubdics");
        map.put("clientFrom", "android");
        map.put("ver", ver);

        Map<String, String> map1 = new HashMap<String, String>();

        map1.put("dicType", "resumeEditor");
        map1.put("onlyGetVer", String.valueOf(onlyGetVer));

        getModel().setJsonString(OkGoModel.convertJson(map, map1));
        accessServer();


    }

    @Override
    public void serverResponse(String response, String url) {
        // Cases match the setIdentify strings above. Four hand the unparsed response straight to
        // the view, and the rest parse it first. A value with no case reaches default, and nothing
        // is delivered.
        switch (url) {
            case "init":
                InitDatas initDatas = GsonUtil.GsonToBean(response, InitDatas.class);
                getView().initData(initDatas);
                break;
            case "initforlogin":
                InitDataForLoginPerson initDataForLogin = GsonUtil.GsonToBean(response, InitDataForLoginPerson.class);
                getView().initDataForLogin(initDataForLogin);
                break;
            case "getCalling":
                getView().getCallingJsonStr(response);
                break;
            case "resumeedit":
                getView().getResumeNativeJsonStr(response);
                break;
            case "jobfunction":
                getView().getJobFunctionJsonStr(response);
                break;
            case "area":
                getView().getAreaJsonStr(response);
                break;
            case "getChannels":
                PushChannelDatas pushChannelDatas = GsonUtil.GsonToBean(response, PushChannelDatas.class);
                getView().getChannelDatas(pushChannelDatas);
                break;
            case "bind":
                BindPushPersonDatas bindPushPersonDatas = GsonUtil.GsonToBean(response, BindPushPersonDatas.class);
                getView().bindChannelDatas(bindPushPersonDatas);
                break;


            default:
                break;
        }

    }
}
