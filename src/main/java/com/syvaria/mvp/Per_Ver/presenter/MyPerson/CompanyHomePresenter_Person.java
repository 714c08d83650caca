/*
 * Loads the company home page for a given company id and passes it to the view.
 * getCompanyHomeDatas sets the session ids and the "comDetailV5" identify on the model, builds a
 * routing map and a field map holding the id, joins them with OkGoModel.convertJson, and calls
 * accessServer last. serverResponse parses a matching reply into CompanyHomePersonDatas and hands
 * it to getCompanyHomeDatas on the view.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.CompanyHomePersonDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.CompanyHomeV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业主页 presenter
 */
public class CompanyHomePresenter_Person extends BasePresenter<CompanyHomeV_Person> {
    public CompanyHomePresenter_Person(CompanyHomeV_Person view) {
        super(view);
    }

    /**
     * 请求企业主页的数据
     */
    public void getCompanyHomeDatas(String apiver, String jcnid, String syvariaPid, int comId) {
        // Called before the setters; the model for this request is filled only after it.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("comDetailV5");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        //json
        Map<String, String> params = new HashMap<>();
        params.put("action", "comDetailV5");//接口名称
        // This request targets the package "/position", unlike the "/person" package used by the
        // account presenters.
        params.put("package", "/position");
        params.put("clientFrom", "android");
        params.put("ver", apiver);
        //数组
        Map<String, String> params2 = new HashMap<>();
        // The int id is sent as text, so comId 42 becomes "42".
        params2.put("comId", String.valueOf(comId));

        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();

    }

    /**
     * 判定接口
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            // The label must match the identify set in the request; any other value falls through
            // and the view receives nothing.
            case "comDetailV5"://请求企业主页的数据
                CompanyHomePersonDatas comDetailList = GsonUtil.GsonToBean(result, CompanyHomePersonDatas.class);
                getView().getCompanyHomeDatas(comDetailList);
                break;
        }

    }

}
