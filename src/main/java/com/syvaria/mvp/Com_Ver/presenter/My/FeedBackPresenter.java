/*
 * Sends a feedback message together with contact details and a device description to the mailToUs
 * server action, and returns the parsed FeedBackDatas to a FeedBackV view. getFeedBack fills the
 * shared model, copies each argument into the parameter map and calls accessServer. serverResponse
 * then acts on the mailToUs tag that getFeedBack set.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Com_Ver.view.My.FeedBackV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackV> {
    public FeedBackPresenter(FeedBackV view) {
        super(view);
    }

    /**
     * 意见反馈接口
     * @param jcnid
     * @param telephone
     * @param message
     * @param mobileModel
     * @param serviceProvider
     * @param signal
     * @param screenWidth
     * @param screenHeight
     * @param email
     * @param name
     * @param deviceInfo
     * @param htype
     */
    public void getFeedBack(String jcnid,String telephone,String message, String mobileModel, String serviceProvider,String signal,String screenWidth,String screenHeight,String email,String name,String deviceInfo,int htype){
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("mailToUs");
        // Only jcnid is set on the model here; unlike the company and login requests, jobcnid is
        // not.
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String,Object> paramsDanger=new HashMap<>();
        paramsDanger.put("action","mailToUs");
        paramsDanger.put("package","/");
        paramsDanger.put("sessionId",jcnid);
        Map<String,Object> paramsPerform=new HashMap<>();
        paramsPerform.put("clientFrom","android");
        paramsPerform.put("telephone",telephone);
        paramsPerform.put("message",message);
        paramsPerform.put("mobileModel",mobileModel);
        paramsPerform.put("serviceProvider",serviceProvider);
        paramsPerform.put("signal",signal);
        paramsPerform.put("screenWidth",screenWidth);
        paramsPerform.put("screenHeight",screenHeight);
        paramsPerform.put("email",email);
        paramsPerform.put("name",name);
        paramsPerform.put("deviceInfo",deviceInfo);
        // htype is the only numeric argument and is converted to text, so an htype of 2 goes out
        // as "2". screenWidth and screenHeight already arrive as strings.
        paramsPerform.put("htype",String.valueOf(htype));
        getModel().setJsonString(OkGoModel.convertJson(paramsDanger,paramsPerform));
        accessServer();
    }
    @Override
    public void serverResponse(String response, String identify) {
        // Replies under any other tag are ignored.
        switch (identify){
            case "mailToUs":
                FeedBackDatas datas= GsonUtil.GsonToBean(response,FeedBackDatas.class);
                getView().getFeedBackData(datas);
                break;
        }
    }
}
