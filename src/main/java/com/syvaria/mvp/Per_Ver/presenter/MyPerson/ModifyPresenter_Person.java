/*
 * Changes the signed-in person's user name, password or email, and passes each parsed
 * LoginOutPersonData reply to the matching ModifyV_Person callback. Each of the three request
 * methods follows the same order. It calls emptyParams(), sets session ids, an identify key, the
 * person server address and POST_JSON_PERSON on getModel(), builds the envelope under package
 * "/person" and a one- or two-entry argument map, merges them with OkGoModel.convertJson, and
 * calls accessServer(). serverResponse uses the identify key to tell the three replies apart,
 * since all three parse to the same type.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ModifyV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改页面的presenter类
 */

public class ModifyPresenter_Person extends BasePresenter<ModifyV_Person> {


    public ModifyPresenter_Person(ModifyV_Person view) {
        super(view);
    }

    /**
     * 修改用户名
     *
     * @param ver       版本号
     * @param jcnId     jcn_id
     * @param syvariaPid  syvaria_pid
     * @param userName  用户名
     */
    public void modifyUserName(String ver, String jcnId, String syvariaPid, String userName) {
        // Called before the setters so the model holds only this request's values when
        // accessServer() runs.
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Because all three replies share one data class, this key is the only way serverResponse
        // knows to call modifyUserName and not another callback.
        this.getModel().setIdentify("alterUserName");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "alterUserName");
        jsonMap.put("package", "/person");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // The new user name is sent unchanged; the method does not trim it or check it for
        // emptiness.
        paramsMap.put("userName", userName);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    /**
     * 修改密码
     *
     * @param ver          版本号
     * @param jcnId        jcn_id
     * @param syvariaPid     syvaria_pid
     * @param oldPassword  老密码
     * @param password     新密码
     */
    public void modifyPassword(String ver, String jcnId, String syvariaPid, String oldPassword, String password) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Must match the alterPassWord case so the reply reaches modifyPassword.
        this.getModel().setIdentify("alterPassWord");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "alterPassWord");
        jsonMap.put("package", "/person");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // Both passwords are sent as given, with no local comparison or length check; the order of
        // puts has no meaning, since HashMap keeps no insertion order.
        paramsMap.put("password", password);
        paramsMap.put("oldPassword", oldPassword);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    /**
     * 修改邮箱
     *
     * @param ver       版本号
     * @param jcnId     jcn_id
     * @param syvariaPid  syvaria_pid
     * @param email     邮箱
     */
    public void modifyEmail(String ver, String jcnId, String syvariaPid, String email) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Must match the updateEmail case so the reply reaches modifyEmail; the action text below
        // is the same.
        this.getModel().setIdentify("updateEmail");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "updateEmail");
        jsonMap.put("package", "/person");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // The email address is passed unchanged, with no format check in this method.
        paramsMap.put("email", email);
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify throws NullPointerException in this String switch; a key matching none
        // of the three cases produces no callback.
        switch (identify) {
            case "alterUserName":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().modifyUserName(loginOutPersonData);
                break;
            case "alterPassWord":
                // Each case declares its own variable name because all case blocks share one scope
                // in Java, so reusing loginOutPersonData would not compile.
                LoginOutPersonData loginOutPersonData1 = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().modifyPassword(loginOutPersonData1);
                break;
            case "updateEmail":
                LoginOutPersonData loginOutPersonData2 = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().modifyEmail(loginOutPersonData2);
                break;
        }
    }
}
