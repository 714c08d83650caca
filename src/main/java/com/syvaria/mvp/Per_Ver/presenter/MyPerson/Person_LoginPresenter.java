/*
 * Sends the person login and the account-binding check, and routes each parsed reply to its own
 * view callback. Both methods follow the same order: emptyParams, the model setters, head and body
 * maps joined by OkGoModel.convertJson, then accessServer. The tags "login" and "isBinding" passed
 * to setIdentify are the cases serverResponse matches. The match decides whether the reply is
 * parsed as LoginPersonDatas or as BindAccountPersonDatas.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.Person_LoginV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Person_LoginPresenter extends BasePresenter<Person_LoginV> {
    public Person_LoginPresenter(Person_LoginV view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {
        // A tag other than the two below produces no callback at all, so the view waits with
        // nothing delivered.
        switch (identfy){
            case "login":
                LoginPersonDatas data = GsonUtil.GsonToBean(result, LoginPersonDatas.class);
                getView().getLoginDatas(data);
                break;
            case "isBinding":
                BindAccountPersonDatas bind = GsonUtil.GsonToBean(result, BindAccountPersonDatas.class);
                getView().getBindAccountPersonData(bind);
                break;

        }
    }

    //登录
    public void getLoginData(String version, int verCode, String jcnid, String name, String pw, String manufacturer, String model) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // Unlike the other requests here, login clears Jobcnid rather than SyvariaPid and sends with
        // method "POST_JSON".
        getModel().setJobcnid("");
        getModel().setIdentify("login");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "login");
        head.put("package", "/");
        head.put("clientFrom", "android");
        head.put("ver", version);
        // verCode is an int turned into decimal text, so 42 becomes "42"; of the requests here,
        // only login puts it in the head.
        head.put("verCode", String.valueOf(verCode));

        Map<String, String> body = new HashMap<>();
        body.put("name", name);
        // The password goes into the body map as given, next to the name, manufacturer and model
        // strings.
        body.put("pw", pw);
        body.put("manufacturer",manufacturer);
        body.put("model",model);

        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }

    //查看是否绑定
    public void checkBindPerson(String ver,  String jcnid, String jobcnid, int accoutTpye, String uid, String unionid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // jobcnid is stored through setSyvariaPid here, not through setJobcnid as in login.
        getModel().setSyvariaPid(jobcnid);
        getModel().setIdentify("isBinding");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "isBinding");
        head.put("package", "/person");
        head.put("clientFrom", "android");
        head.put("ver", ver);

        Map<String, String> body = new HashMap<>();
        // Key names are sent exactly as written; accoutTpye is sent as decimal text, so 2 becomes
        // "2".
        body.put("accoutTpye", String.valueOf(accoutTpye));
        body.put("uid", uid);
        body.put("unionid", unionid);
        // userFlag is built from the int 1, so it is always the text "1" whatever the caller
        // passes.
        body.put("userFlag", String.valueOf(1));


        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }
}
