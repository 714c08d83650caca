/*
 * Sends the two subscription-settings requests: one saves the filter settings and one turns the
 * subscription on or off. Both are POST_JSON_PERSON calls to the /position/recommend package. Each
 * method fills the model from getModel, builds the JSON body from an envelope map and a data map
 * with OkGoModel.convertJson, then calls accessServer. Both replies are parsed into
 * LoginOutPersonData, and serverResponse tells them apart only by their identify label.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SubscribeScreenV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SubscribeScreenPresenter_Person extends BasePresenter<SubscribeScreenV_Person> {

    public SubscribeScreenPresenter_Person(SubscribeScreenV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identify) {
        // modifySubscribeSetting goes to modifyScreenSetting on the view and subscribeSwitch goes
        // to switchSubscribe. Any other label is ignored.
        switch (identify){
            case "modifySubscribeSetting":
                LoginOutPersonData loginOutPersonData = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().modifyScreenSetting(loginOutPersonData);
                break;
            case "subscribeSwitch":
                LoginOutPersonData subscribeSwitch = GsonUtil.GsonToBean(result, LoginOutPersonData.class);
                getView().switchSubscribe(subscribeSwitch);
                break;
        }
    }

    /*
    * 修改筛选设置
    * */
    public void modifyScreenSetting(String ver,String jcnid,String syvaria_pid,int resumeId,long suResumeId,String jobFuns,
                                    String jobLocs,String callings,int salary,boolean negotiable,String jobSeeking,String otherReq){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvaria_pid);
        getModel().setIdentify("modifySubscribeSetting");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "modifySubscribeSetting");
        params.put("package", "/position/recommend");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> datas = new HashMap<>();
        // The int resumeId and the long suResumeId are both sent as decimal text, and suResumeId
        // goes out under the key subResumeId.
        datas.put("resumeId",String.valueOf(resumeId));
        datas.put("subResumeId",String.valueOf(suResumeId));
        // jobFuns, jobLocs, callings, jobSeeking and otherReq are passed through unchanged as
        // strings.
        datas.put("jobFuns",jobFuns);
        datas.put("jobLocs",jobLocs);
        datas.put("callings",callings);
        // salary and negotiable become text, so 8000 and true are sent as "8000" and "true".
        datas.put("salary",String.valueOf(salary));
        datas.put("negotiable",String.valueOf(negotiable));
        datas.put("jobSeeking",jobSeeking);
        datas.put("otherReq",otherReq);

        getModel().setJsonString(OkGoModel.convertJson(params,datas));

        accessServer();
    }

    /*
    * 订阅接口
    * */
    public void switchSubscribe(String ver,String jcnid,String syvaria_pid,boolean switch_ab){
        this.emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvaria_pid);
        getModel().setIdentify("subscribeSwitch");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "subscribeSwitch");
        params.put("package", "/position/recommend");
        params.put("clientFrom", "android");
        params.put("ver", ver);

        Map<String, String> datas = new HashMap<>();
        // The flag is the only data field and is sent under the key switch as "true" or "false".
        datas.put("switch",String.valueOf(switch_ab));

        getModel().setJsonString(OkGoModel.convertJson(params,datas));

        accessServer();
    }
}
