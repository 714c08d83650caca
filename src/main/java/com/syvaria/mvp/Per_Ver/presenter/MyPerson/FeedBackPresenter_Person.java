/*
 * Sends one feedback message along with device and contact details, and passes the parsed
 * FeedBackDatas reply to the FeedBackV_Person view. getFeedBack follows the shared pattern: it
 * calls emptyParams(), fills getModel() with the server address, interface, identify key, session
 * ids and POST_JSON_PERSON method, builds envelope and argument maps, and merges them with
 * OkGoModel.convertJson before accessServer(). serverResponse handles only the sendAdvise key.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FeedBackV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈界面的presenter层
 */

public class FeedBackPresenter_Person extends BasePresenter<FeedBackV_Person> {
    public FeedBackPresenter_Person(FeedBackV_Person view) {
        super(view);
    }

    /**
     * 意见反馈
     *
     * @param ver           版本号
     * @param jcnId         jcn_id
     * @param syvariaPid      syvaria_pid
     * @param telephone     电话号
     * @param message       反馈消息
     * @param mobileModel   手机型号
     * @param serviceSp     电信运营商
     * @param signal        信号
     * @param screenWidth   屏宽
     * @param screenHeight  屏高
     * @param email         邮箱
     * @param name          姓名
     * @param deviceInfo    设备信息
     * @param htype         版本类型
     */
    public void getFeedBack(String ver, String jcnId, String syvariaPid, String telephone, String message, String mobileModel, String serviceSp, String signal, String screenWidth, String screenHeight, String email, String name, String deviceInfo, int htype) {
        // Called before any model setter, so the values set afterwards are the ones accessServer()
        // finds.
        emptyParams();
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("sendAdvise");
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "sendAdvise");
        // Unlike the other requests in these presenters, the envelope uses package "/" and carries
        // jcnId again as sessionId, and clientFrom goes in paramsMap instead of the envelope.
        jsonMap.put("package", "/");
        jsonMap.put("sessionId", jcnId);
        jsonMap.put("ver", ver);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("clientFrom", "android");
        // Every String argument is stored as given; the method neither trims nor checks for empty
        // or null values, so validation rests with the caller.
        paramsMap.put("telephone", telephone);
        paramsMap.put("message", message);
        paramsMap.put("mobileModel", mobileModel);
        paramsMap.put("serviceProvider", serviceSp);
        paramsMap.put("signal", signal);
        paramsMap.put("screenWidth", screenWidth);
        paramsMap.put("screenHeight", screenHeight);
        paramsMap.put("email", email);
        paramsMap.put("name", name);
        paramsMap.put("deviceInfo", deviceInfo);
        // htype is the only numeric argument and is turned into text, so 2 is sent as "2".
        paramsMap.put("htype", String.valueOf(htype));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Only sendAdvise is handled; a null identify throws NullPointerException in this String
        // switch, and any other key is ignored.
        switch (identify) {
            case "sendAdvise":
                FeedBackDatas feedBackDatas = GsonUtil.GsonToBean(response, FeedBackDatas.class);
                getView().getFeedBackData(feedBackDatas);
                break;
        }
    }

}
