/*
 * Loads the paged posting list for the JobFragmentV screen and takes postings offline, then parses
 * each reply into a bean for that view. Both getJobList overloads set the "adminJob" identify and
 * action, so serverResponse gives both replies to getView().getJobList as JobFragmentDatas.
 * doStopJob sends "completeDelete", and its reply goes to getView().stopJob. Each request runs
 * emptyParams(), configures the model, converts an envelope map and a parameter map with
 * OkGoModel.convertJson, and ends with accessServer().
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.Com_Ver.view.Job.JobFragmentV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子
 */
public class JobPresenter extends BasePresenter<JobFragmentV> {

    public JobPresenter(JobFragmentV view) {
        super(view);
    }

    /**
     * 通过类型获取帖子
     *
     * @param cookie
     * @param sessionId
     * @param types
     */
    public void getJobList(String cookie, String sessionId, int types, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("adminJob");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "adminJob");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        // Paging is nested under its own "page" map. For example, pageNo 2 with pageSize 20
        // becomes page = {pageNo: 2, pageSize: 20} inside the parameters.
        Map<String, Object> mapPage = new HashMap<>();
        mapPage.put("pageNo", pageNo);
        mapPage.put("pageSize", pageSize);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("page", mapPage);
        // In this overload, types is sent under "type". The seven-argument overload sends its
        // types argument under "posStatus" instead.
        mapParams.put("type", types);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * The filtered variant adds keyWord as "searchRsPage" and departMent as "deptId". keyWord is
     * not checked, and HashMap accepts null, so a null keyword goes into the parameter map
     * unchanged.
     */
    public void getJobList(String cookie, String sessionId, String keyWord, int types, int departMent, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("adminJob");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "adminJob");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapPage = new HashMap<>();
        mapPage.put("pageNo", pageNo);
        mapPage.put("pageSize", pageSize);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("page", mapPage);
        mapParams.put("searchRsPage", keyWord);
        mapParams.put("posStatus", types);
        mapParams.put("deptId", departMent);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * This is the same request as JobDetailsPresenter.doStopJob: action and identify
     * "completeDelete", with the ids under "posIds".
     */
    public void doStopJob(String cookie, String sessionId, Integer[] posId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("completeDelete");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "completeDelete");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("posIds", posId);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }


    /**
     * Replies tagged anything other than "adminJob" or "completeDelete" match no case and are
     * ignored.
     */
    @Override
    public void serverResponse(String data, String identify) {
        switch (identify) {
            case "adminJob": {
                JobFragmentDatas bean = GsonUtil.GsonToBean(data, JobFragmentDatas.class);
                getView().getJobList(bean);
                break;
            }
            case "completeDelete": {
                StopJobDatas bean = GsonUtil.GsonToBean(data, StopJobDatas.class);
                getView().stopJob(bean);
                break;
            }
        }
    }
}
