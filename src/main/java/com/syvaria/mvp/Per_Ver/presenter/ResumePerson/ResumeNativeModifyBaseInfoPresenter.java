/*
 * Handles the basic-information section of a resume: it reads the account's mobile number and
 * saves name, contact and personal details. getPhoneNumber uses the shared Api.ADDRESS endpoint,
 * where OkGoModel.convertJson combines an action/package/client/version map with an empty
 * parameter map. postBaseInfo posts one flat JSON map to the resume modify endpoint. Both methods
 * call emptyParams, then the setters on getModel, then accessServer. serverResponse picks the
 * parser and view callback from the identify value each method set.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.GetPhoneNumData;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyBaseInfoV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ResumeNativeModifyBaseInfoPresenter extends BasePresenter<ResumeNativeModifyBaseInfoV> {

    public ResumeNativeModifyBaseInfoPresenter(ResumeNativeModifyBaseInfoV mvpView) {
        super(mvpView);
    }

    public void getPhoneNumber(String ver, String cnId, String cnPersonId) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setIdentify("getMobilePhone");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        // This method name goes with Api.ADDRESS and the two-map convertJson body. The save method
        // instead uses POST_JSON_PERSON_FORMAT with a query-string URL and a single map.
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> originalMap = new HashMap<>();
        originalMap.put("action", "getMobilePhone");
        originalMap.put("package", "/person");
        originalMap.put("clientFrom", "android");
        originalMap.put("ver", ver);
        // This action takes no parameters, so the second map stays empty.
        Map<String, String> jsonMap = new HashMap<>();
        getModel().setJsonString(OkGoModel.convertJson(originalMap, jsonMap));
        accessServer();
    }

    /**
     * Several parameters are sent under different keys: appearance as memberClass, startCareerDate
     * as workBeginDate, liveCity as locationPC, homeTown as hometownPC, weixin as imNum and
     * phoneNum as mobile. The ints sex and marriage become decimal text, so 2 is sent as "2".
     */
    public void postBaseInfo(String cnId, String cnPersonId, int langType, int resumeId,
                              String subResumeId, boolean finished, String name, int sex, String birthday, String homeTown,
                              String height, int marriage, String degree, String appearance, String startCareerDate,
                              String liveCity,String address, String email, String qq, String weixin, String phoneNum) {
        emptyParams();
        getModel().setJcnid(cnId);
        getModel().setSyvariaPid(cnPersonId);
        getModel().setModifyResumeKey("base");
        getModel().setIdentify("postBaseInfo");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.MODIFYNATIVERESUME + "?langType=" + langType + "&subResumeId=" + subResumeId + "&resumeId=" + resumeId + "&finished=" + finished + "&type=1");
        getModel().setMethod("POST_JSON_PERSON_FORMAT");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("name", name);
        jsonMap.put("sex", sex + "");
        jsonMap.put("birthday", birthday);
        jsonMap.put("height", height);
        jsonMap.put("marriage", marriage + "");
        jsonMap.put("degree", degree);
        jsonMap.put("memberClass", appearance);
        jsonMap.put("workBeginDate", startCareerDate);
        jsonMap.put("address", address);
        jsonMap.put("locationPC", liveCity);
        jsonMap.put("hometownPC", homeTown);
        jsonMap.put("mobile", phoneNum);
        jsonMap.put("email", email);
        jsonMap.put("qq", qq);
        jsonMap.put("imNum", weixin);
        // imType is fixed at "3". The next four keys are always sent as empty strings, so no value
        // from the caller reaches them.
        jsonMap.put("imType", "3");
        jsonMap.put("nationality", "");
        jsonMap.put("telephone", "");
        jsonMap.put("homepage", "");
        jsonMap.put("zip", "");
        getModel().setJsonString(OkGoModel.convertJson(jsonMap));
        accessServer();
    }

    @Override
    public void serverResponse(String serverData, String identify) {
        // Each case parses the raw reply into its own data class before calling the view. A new
        // request type needs both a new identify value and a case here.
        switch (identify) {
            case "postBaseInfo":
                NativeResumeModifySuccessData nativeResumeModifySuccessData = GsonUtil.GsonToBean(serverData, NativeResumeModifySuccessData.class);
                getView().postBaseInfoData(nativeResumeModifySuccessData);
                break;
            case "getMobilePhone":
                GetPhoneNumData getPhoneNumData = GsonUtil.GsonToBean(serverData,GetPhoneNumData.class);
                getView().getPhoneNum(getPhoneNumData);
                break;
        }
    }
}
