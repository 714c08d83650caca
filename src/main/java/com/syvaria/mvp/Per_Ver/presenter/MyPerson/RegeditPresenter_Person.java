/*
 * Submits a person registration and passes the parsed RegeditPersonDatas reply to the view's
 * doRegedit. The request method resets the model and sets jcnid with an empty Jobcnid. It tags the
 * call "register", builds the head and body maps into JSON and calls accessServer.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.RegeditPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.RegeditV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RegeditPresenter_Person extends BasePresenter<RegeditV_Person> {
    public RegeditPresenter_Person(RegeditV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {
        // Only "register" is handled; any other tag leaves the view without a callback.
        switch (identfy){
            case "register":
                RegeditPersonDatas data = GsonUtil.GsonToBean(result, RegeditPersonDatas.class);
                getView().doRegedit(data);
                break;
        }

    }

    //提交注册信息
    public void doRegedit(String ver, String jcnid,  String password, String email, String mobileNum){
        emptyParams();
        getModel().setJcnid(jcnid);
        // As in login, registration clears Jobcnid instead of setting SyvariaPid, but here the
        // method stays "POST_JSON_PERSON".
        getModel().setJobcnid("");
        getModel().setIdentify("register");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "register");
        head.put("package", "/");
        head.put("clientFrom", "android");
        head.put("ver", ver);

        Map<String, String> body = new HashMap<>();
        // mclass is fixed at "0" and userName at the empty string; only password, email and
        // mobileNum come from the caller.
        body.put("mclass", "0");
        body.put("userName","");
        body.put("password",password);
        body.put("email",email);
        body.put("mobileNum",mobileNum);

        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }


}
