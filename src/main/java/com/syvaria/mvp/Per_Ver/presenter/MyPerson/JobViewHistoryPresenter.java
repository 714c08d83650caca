/*
 * Fetches one page of the person's position-view history and passes the parsed JobViewHistoryDatas
 * to the JobViewHistoryV view. getJobviewHistoryData calls emptyParams(), sets session ids, the
 * posViewHistory key, the person server address and POST_JSON_PERSON on getModel(), merges
 * envelope and page arguments with OkGoModel.convertJson, then calls accessServer();
 * serverResponse handles only that key.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.JobViewHistoryDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.JobViewHistoryV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的职位浏览界面的presenter
 */

public class JobViewHistoryPresenter extends BasePresenter<JobViewHistoryV> {

    public JobViewHistoryPresenter(JobViewHistoryV jobViewHistoryV) {
        super(jobViewHistoryV);
    }

    /**
     * 获得职位浏览历史
     *
     * @param ver       版本号
     * @param jcnId     jcn_id
     * @param syvariaPid  syvaria_pid
     * @param pageNo    页数
     */
    public void getJobviewHistoryData(String ver, String jcnId, String syvariaPid, int pageNo) {
        emptyParams();
        this.getModel().setJcnid(jcnId);
        this.getModel().setSyvariaPid(syvariaPid);
        // Must equal the posViewHistory case in serverResponse or the parsed history never reaches
        // the view.
        this.getModel().setIdentify("posViewHistory");
        this.getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("action", "posViewHistory");
        jsonMap.put("package", "/person/applyManage");
        jsonMap.put("clientFrom", "android");
        jsonMap.put("ver", ver);
        Map<String, String> paramsMap = new HashMap<>();
        // pageNo is turned to text without any range check, so page 2 is sent as "2" and 0 is sent
        // as "0".
        paramsMap.put("pageNo", String.valueOf(pageNo));
        this.getModel().setJsonString(OkGoModel.convertJson(jsonMap, paramsMap));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // A null identify throws NullPointerException in this String switch; unknown keys are
        // silently ignored.
        switch (identify) {
            case "posViewHistory":
                JobViewHistoryDatas jobViewHistoryDatas = GsonUtil.GsonToBean(response, JobViewHistoryDatas.class);
                getView().getJobViewHistoryData(jobViewHistoryDatas);
                break;
        }
    }
}
