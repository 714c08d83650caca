/*
 * Drives the account-management and feedback screens. Its methods cover logout, loading the
 * bound-account list, unbinding, login-binding, checking whether an account is already bound,
 * sending feedback and cancelling the account. Each request method follows the same steps: call
 * emptyParams, set the session ids, the identify tag, the address and the method on the model,
 * build a routing map and a field map, join them with OkGoModel.convertJson, and call
 * accessServer. serverResponse switches on the identify string to pick a data class and a view
 * callback, so each tag set in a request must match a case label exactly.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.CancellationDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号管理页面（person）presenter
 *
 */
public class AccountPresenter_Person extends BasePresenter<AccountV_Person> {
    public AccountPresenter_Person(AccountV_Person view) {
        super(view);
    }

    /**
     * 请求退出登录
     */
    public void getLoginOutData(String apiver, String jcnid, String syvariaPid, String channel, String deviceToken,
                                String backupDeviceToken) {
        // Called before the setters, so the model is filled for this request only afterwards;
        // accessServer runs last.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("logout");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "logout");
        // Logout uses package "/", while most other requests in this class use "/person".
        params.put("package", "/");
        params.put("clientFrom", "android");
        params.put("ver", apiver);

        // The three values are sent exactly as passed; none is checked for null or empty.
        Map<String, String> params2 = new HashMap<>();
        params2.put("channel", channel);//渠道码
        params2.put("deviceToken", deviceToken);
        params2.put("backupDeviceToken", backupDeviceToken);
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**person 账号管理页面（绑定账号部分）數據
     * 请求账号管理页面person  账号管理缓存 的数据
     */
    public void getAccountData(String apiver, String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("userCenter");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //数组
        Map<String, String> params = new HashMap<>();
        params.put("action", "userCenter");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiver);
        //nullParam
        Map<String, String> nullParam = new HashMap<>();
        getModel().setJsonString(OkGoModel.convertJson(params, nullParam));
        accessServer();
    }

    /**person账号管理页面  （绑定账号部分）解绑
     * 请求账号页面人才  账号的解绑
     */
    public void doUnbind(String apiver, String jcnid, String syvariaPid, int refId, int accountType, String unionid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("unbinding");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //json参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "unbinding");//解绑接口   接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        // Unbinding adds the session id, jcnid, as "sessionId" among the routing fields, on top of
        // setting it on the model.
        params.put("sessionId", jcnid);
        params.put("ver", apiver);
        //数组内容
        Map<String, String> params2 = new HashMap<>();
        // Both int ids are sent as text, so refId 15 becomes "15".
        params2.put("refId", String.valueOf(refId));
        params2.put("accountType", String.valueOf(accountType));
        params2.put("unionid", unionid);
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 请求登录绑定
     */
    public void doLoginBind(String apiver, String jcnid, String syvariaPid, String userName, String password,
                            int accountType, String userInfo, String uid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("binding");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "binding");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiver);

        Map<String, String> params2 = new HashMap<>();
        params2.put("userName", userName);
        // This login-bind also sends reqType "1". The same-named request in
        // AccountBindLoginPersenter_Person omits it.
        params2.put("reqType", String.valueOf(1));
        params2.put("password", password);
        params2.put("accountType", String.valueOf(accountType));
        params2.put("userInfo", userInfo);
        params2.put("uid", uid);

        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 请求验证账号是否被绑定---person
     */
    public void checkBindPerson(String apiver, String jcnid, String syvariaPid, int accountType, String uid,
                                String unionid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("isBinding");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "isBinding");
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiver);

        Map<String, String> params2 = new HashMap<>();
        // The account type goes under the key "accoutTpye" exactly as spelled. The server reads
        // this key name, so it must not be changed on the client alone.
        params2.put("accoutTpye", String.valueOf(accountType));
        params2.put("uid", uid);
        params2.put("unionid", unionid);
        // userFlag is always sent as the fixed text "1".
        params2.put("userFlag", String.valueOf(1));
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**person  意见反馈 页面
     * 提交意见反馈
     */
    public void getFeedBack(String apiver, String jcnid, String syvariaPid, String telephone, String message,
                            String mobileModel, String serviceProvider, String signal, String screenWidth,
                            String screenHeight, String email, String name, String deviceInfo) {
        emptyParams();
        // The model is set in a different order here than in the other methods. The body is still
        // built only after all setters, and accessServer is called last.
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("sendAdvise");
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> params = new HashMap<>();
        params.put("action", "sendAdvise");//接口名称
        // Feedback uses package "/" and carries sessionId among the routing fields. clientFrom
        // moves into the field map below.
        params.put("package", "/");
        params.put("sessionId", jcnid);
        params.put("ver", apiver);

        // Object-valued because htype is put as an Integer, not a String.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("clientFrom", "android");
        params2.put("telephone", telephone);
        params2.put("message", message);
        params2.put("mobileModel", mobileModel);
        params2.put("serviceProvider", serviceProvider);
        params2.put("signal", signal);
        params2.put("screenWidth", screenWidth);
        params2.put("screenHeight", screenHeight);
        params2.put("email", email);
        params2.put("name", name);
        params2.put("deviceInfo", deviceInfo);
        params2.put("htype", -999);//反馈来源
        // serverResponse has no "sendAdvise" case, so a reply to this request reaches no view
        // method.
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();
    }


    /**
     * 注销账号操作（个人版）
     */
    public void doCancellation(String apiVer, String jcnid, String syvariaPid, String password) {
        emptyParams();
        //公用参数
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("cancellation");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "cancellation");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiVer);

        Map<String, String> params2 = new HashMap<>();
        // Only the password is sent; the session ids on the model identify the account.
        params2.put("password", password);

        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }


    /**
     * 接口数据返回结果判定
     */
    @Override
    public void serverResponse(String result, String identify) {
        // A null identify would make this String switch throw a NullPointerException. An unknown
        // identify skips every case and leaves the view untouched.
        switch (identify) {
            case "logout"://person 退出登录
                // Logout, unbinding and binding all parse into LoginOutPersonData but call
                // different view methods, so the identify decides which callback runs.
                LoginOutPersonData loginOutDatas = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().getLoginOutData(loginOutDatas);
                break;
            case "userCenter"://person 个人中心的 账号管理（账号绑定部分）
                LoginPersonDatas accountDatas = GsonUtil.GsonToBean(result, LoginPersonDatas.class);
                getView().getAccountData(accountDatas);
                break;
            case "unbinding"://person 账号管理页面解绑
                LoginOutPersonData unbindDatas = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().doUnbind(unbindDatas);
                break;
            case "binding"://person 账号绑定的登录绑定
                LoginOutPersonData loginBindDatas = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().doLoginBind(loginBindDatas);
                break;
            case "isBinding"://person 验证账号是否被绑定---person
                // The isBinding reply is parsed into BindAccountPersonDatas and delivered through
                // getBindAccountPersonData.
                BindAccountPersonDatas bindAccountList = GsonUtil.GsonToBean(result, BindAccountPersonDatas.class);
                getView().getBindAccountPersonData(bindAccountList);
                break;
            case "cancellation"://注销账号操作（个人版）---:person
                CancellationDatas cancellationDatas = GsonUtil.GsonToBean(result, CancellationDatas.class);
                getView().getCancellationData(cancellationDatas);
                break;
        }

    }

}
