/*
 * Requests the company page data under the /company package and delivers it to a ComInfoV view as
 * WebComInfoDatas. getComInfo fills the shared model and calls accessServer. serverResponse acts
 * only on the getCompanyPage tag that getComInfo sets, so the two strings must stay spelled the
 * same.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.Com_Ver.view.My.ComInfoV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ComInfoPresenter extends BasePresenter<ComInfoV> {
    public ComInfoPresenter(ComInfoV view) {
        super(view);
    }

    /**
     * 获取公司信息
     * @param jobcnid
     * @param jcnid
     */
    public void getComInfo(String jobcnid,String jcnid){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getCompanyPage");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","getCompanyPage");
        paramsDanger.put("package","/company");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        // Only clientFrom goes in the parameter map; jcnid reaches the server through the envelope
        // as sessionId.
        paramsPerform.put("clientFrom","android");
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Replies under any tag other than getCompanyPage are ignored.
        switch (identify){
            case "getCompanyPage":
                WebComInfoDatas datas= GsonUtil.GsonToBean(response,WebComInfoDatas.class);
                getView().getWebComInfo(datas);
                break;
        }
    }
}
