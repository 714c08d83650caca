/*
 * Requests the token that identifies the verification image shown before a phone code is sent, and
 * hands it to the view. getPhotoToken sets the session ids and the "getPhoneVerifyToken" identify
 * on the model, builds the routing map with an empty field map, and calls accessServer.
 * serverResponse parses a matching reply into PhotoTokenDatas and calls getPhoneToken.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.PhotoTokenDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.CheckTelV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证手机号验证码页面  presenter
 */
public class CheckTelPersenter_Person extends BasePresenter<CheckTelV_Person> {
    public CheckTelPersenter_Person(CheckTelV_Person view) {
        super(view);
    }


    /**
     * 请求获取手机验证码的 验证图片 的标识token
     */
    public void getPhotoToken(String apiver, String jcnid, String syvariaPid) {
        // Called before any setter; the model is filled for this request after it.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getPhoneVerifyToken");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "getPhoneVerifyToken");//接口名称
        params.put("package", "/person");
        params.put("clientFrom", "android");
        params.put("ver", apiver);

        // No business fields are needed, so an empty map is passed and the body holds only the
        // routing fields.
        Map<String, String> params2 = new HashMap<>();
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 接口数据返回结果判定
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            // Must equal the identify set in getPhotoToken. Any other identify skips the switch,
            // and the view is not called.
            case "getPhoneVerifyToken"://person 请求获取手机验证码的 验证图片 的标识token
                PhotoTokenDatas phoneTokenDatas  =  GsonUtil.GsonToBean(result,PhotoTokenDatas.class);
                getView().getPhoneToken(phoneTokenDatas);
                break;
        }

    }

}
