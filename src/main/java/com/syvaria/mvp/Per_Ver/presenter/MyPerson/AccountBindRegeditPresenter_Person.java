/*
 * Sends the register-and-bind request, which binds a new email or mobile account, and hands the
 * reply to the view as AccountBindRegeditPersonDatas. doRegeditBind sets the session ids and the
 * "registerUser" identify on the model. It builds a routing map and a field map, joins them into
 * the JSON body with OkGoModel.convertJson, and then calls accessServer. serverResponse switches
 * on the identify string, so the tag set in the request and the case label must stay identical.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.AccountBindRegeditPersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.AccountBindRegeditV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountBindRegeditPresenter_Person extends BasePresenter<AccountBindRegeditV_Person> {
    public AccountBindRegeditPresenter_Person(AccountBindRegeditV_Person view) {
        super(view);
    }

    /**
     * 请求账号绑定的注册绑定
     */
    public void doRegeditBind(String apiVer, String jcnid, String syvariaPid, String email, String mobile,
                              String pwd, int accountType, String userInfo) {
        // Called first; every model setter and the JSON body follow it, and accessServer is the
        // final step.
        emptyParams();
        //公用参数
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("registerUser");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //json部分参数
        Map<String, String> params = new HashMap<>();
        params.put("action", "registerUser");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiVer);
        //数组
        Map<String, String> params2 = new HashMap<>();
        // Both email and mobile are always put into the map, even when the caller supplies only
        // one of them; the unused one is sent with whatever value was passed.
        params2.put("email", email);
        params2.put("mobile", mobile);
        // The pwd argument is sent under the key "password".
        params2.put("password", pwd);
        // An int is converted to text here, so accountType 2 is sent as "2".
        params2.put("accountType", String.valueOf(accountType));
        params2.put("userInfo", userInfo);
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 接口数据返回判定
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            // This label matches the identify set in doRegeditBind. A reply with any other
            // identify falls through the switch, and the view gets no callback.
            case "registerUser"://账号绑定  手机/邮箱注册绑定
                AccountBindRegeditPersonDatas regeditBeanDatas = GsonUtil.GsonToBean(result, AccountBindRegeditPersonDatas.class);
                getView().doBindAccountRegedit(regeditBeanDatas);
                break;
        }

    }
}
