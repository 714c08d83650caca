/*
 * Sends the login-bind request for the account binding screen and hands the parsed reply to its
 * view. doLoginBind fills the model with the session ids, the "binding" identify tag, the server
 * address and the method. It then builds a routing map and a field map, merges them into one JSON
 * body with OkGoModel.convertJson, and calls accessServer. serverResponse switches on the identify
 * string and turns the result into LoginOutPersonData for the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountBindLoginV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号绑定页面---登录绑定（presenter）
 */
public class AccountBindLoginPersenter_Person extends BasePresenter<AccountBindLoginV_Person> {
    public AccountBindLoginPersenter_Person(AccountBindLoginV_Person view) {
        super(view);
    }

    /**
     * 请求登录绑定
     */
    public void doLoginBind(String apiver, String jcnid, String syvariaPid, String userName, String password,
                            int accountType, String userInfo, String uid) {
        // Called before any model setter. The model is filled for this request only after it, and
        // accessServer comes last, once the JSON body has been set.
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

        Map<String, Object> params2 = new HashMap<>();
        params2.put("userName", userName);
        params2.put("password", password);
        // accountType is sent as text, so 3 becomes "3". This map is Object-valued, but every
        // entry put in it here is a String.
        params2.put("accountType", String.valueOf(accountType));
        params2.put("userInfo", userInfo);
        params2.put("uid", uid);
        // The first map carries the routing fields (action, package, clientFrom, ver) and the
        // second carries the login fields; convertJson joins both into the body string.
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    @Override
    public void serverResponse(String result, String identify) {
        //数据返回，接口判定
        switch (identify) {
            // This label must equal the identify set in doLoginBind. Any other identify matches no
            // case, and the view is not called.
            case "binding"://账户绑定的登录绑定
                LoginOutPersonData loginBindDatas = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().doLoginBind(loginBindDatas);
                break;
        }

    }
}
