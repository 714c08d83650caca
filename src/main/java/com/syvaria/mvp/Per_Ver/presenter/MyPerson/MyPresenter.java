/*
 * Fetches the person's user-centre account data and hands the parsed LoginPersonDatas to the view.
 * getAccountData fills the shared model and the JSON head in the same order as the other person
 * requests, then calls accessServer. serverResponse reacts only to the "userCenter" tag.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MyV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyPresenter extends BasePresenter<MyV> {

    public MyPresenter(MyV view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {
        // Only one tag is handled; any other identfy passes through silently, and a null one
        // throws NullPointerException.
        switch (identfy) {
            case "userCenter":
                LoginPersonDatas mydata = GsonUtil.GsonToBean(result, LoginPersonDatas.class);
                getView().getMyData(mydata);
                break;

        }
    }

    //获取账户信息
    public void getAccountData(String ver, String jcnid, String jobcid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        // The jobcid argument is stored through setSyvariaPid; no id goes into the body, which
        // stays empty.
        getModel().setSyvariaPid(jobcid);
        getModel().setIdentify("userCenter");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> head = new HashMap<>();
        head.put("action", "userCenter");
        head.put("package", "/person");
        head.put("clientFrom", "android");
        head.put("ver", ver);

        Map<String, String> body = new HashMap<>();


        getModel().setJsonString(OkGoModel.convertJson(head, body));

        accessServer();
    }

}
