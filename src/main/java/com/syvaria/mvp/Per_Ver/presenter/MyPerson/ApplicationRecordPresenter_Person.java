/*
 * Fetches one page of the application-history list for the given resumes and passes it to the
 * view. getApplicationRecordDatas fills the model with the session ids and the "applyHisList"
 * identify, builds routing and paging maps, joins them with OkGoModel.convertJson, and calls
 * accessServer last. serverResponse switches on the identify and delivers ApplicationRecordDatas
 * through getApplicationRecordData.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ApplicationRecordDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ApplicationRecordV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请记录Presenter
 */
public class ApplicationRecordPresenter_Person extends BasePresenter<ApplicationRecordV_Person> {
    public ApplicationRecordPresenter_Person(ApplicationRecordV_Person view) {
        super(view);
    }

    /**
     * 请求申请记录页面的记录信息
     */
    public void getApplicationRecordDatas(String apiver, String jcnid, String syvariaPid, int pageNo, int flag
            , String perResume_ids) {
        // Called first, so the setters and the JSON body below apply to this request only.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("applyHisList");//标志参数
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> params = new HashMap<>();
        params.put("action", "applyHisList");//接口名称
        // This request uses the package "/person/applyManage", not the "/person" used elsewhere in
        // these presenters.
        params.put("package", "/person/applyManage");
        params.put("clientFrom", "android");
        params.put("ver", apiver);

        Map<String, String> params2 = new HashMap<>();
        // The page number is sent as text, so page 2 becomes "2". The caller tracks which page to
        // ask for next.
        params2.put("pageNo", String.valueOf(pageNo));//页码
        // The perResume_ids argument is sent unchanged under the key "perResumeIds".
        params2.put("perResumeIds", perResume_ids);//简历id
        // flag is passed through as text with no range check.
        params2.put("flag", String.valueOf(flag));
        getModel().setJsonString(OkGoModel.convertJson(params, params2));
        accessServer();
    }

    /**
     * 判定接口
     */
    @Override
    public void serverResponse(String result, String identify) {
        switch (identify) {
            // This label matches the identify set in the request; other identifiers fall through
            // without a view callback.
            case "applyHisList"://请求申请记录页面的记录信息列表
                ApplicationRecordDatas recordDatas = GsonUtil.GsonToBean(result, ApplicationRecordDatas.class);
                getView().getApplicationRecordData(recordDatas);
                break;
        }

    }

}
