/*
 * Sends a request that links an account's username and password to WeChat identifiers, and hands
 * the parsed BindAccountDatas reply to the view. bindAccount fills the shared model, builds the
 * envelope and parameter maps, merges them with OkGoModel.convertJson and calls accessServer.
 * serverResponse then acts on the wechatBinding tag that bindAccount set.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.BindAccountDatas;
import com.syvaria.mvp.Com_Ver.view.My.BindAccountV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信绑定账号
 */

public class BindAccountPresenter extends BasePresenter<BindAccountV>{
    public BindAccountPresenter(BindAccountV view) {
        super(view);
    }

    public void bindAccount(String jcnid,String jobcnid,String userName,String password,String uid,String unionId,String wechatInfo){
        // emptyParams runs before every setter, so nothing it resets can wipe the values set after
        // it.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("wechatBinding");
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","wechatBinding");
        paramsDanger.put("package","/");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        paramsPerform.put("userName",userName);
        paramsPerform.put("password",password);
        paramsPerform.put("uid",uid);
        paramsPerform.put("unionId",unionId);
        // wechatInfo is passed through as a single already-built string, not as a nested map.
        paramsPerform.put("wechatInfo",wechatInfo);
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Any identify other than wechatBinding is ignored, and a null one throws from the String
        // switch.
        switch (identify){
            case "wechatBinding":
                BindAccountDatas datas= GsonUtil.GsonToBean(response,BindAccountDatas.class);
                getView().doBindAccount(datas);
                break;
        }
    }
}
