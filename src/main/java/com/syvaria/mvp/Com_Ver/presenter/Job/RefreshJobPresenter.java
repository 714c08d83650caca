/*
 * Drives the key-refresh screen: it fetches the paged posting list in three filter variants, reads
 * the remaining refresh count, refreshes every posting of the given departments, and refreshes
 * selected postings. Each parsed reply is passed to RefreshJobV. Each request runs emptyParams(),
 * sets the address, identify, cookie, session id and "POST_JSON" on the model, and converts an
 * envelope map and a parameter map with OkGoModel.convertJson. It then calls accessServer().
 * serverResponse picks the bean type and view callback from the identify tag the request set.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.Com_Ver.view.Job.RefreshJobV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 重点更新列表
 */
public class RefreshJobPresenter extends BasePresenter<RefreshJobV> {

    public RefreshJobPresenter(RefreshJobV view) {
        super(view);
    }

    /**
     * 通过类型获取帖子
     *
     * @param cookie
     * @param sessionId
     * @param types
     */
    public void getRefreshJobList(String cookie, String sessionId, int types, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify "refreshadminJob" differs from the "adminJob" action sent in the body. The
        // server receives the same operation that JobPresenter.getJobList uses, while the separate
        // tag routes the reply to getView().getRefreshJobList.
        getModel().setIdentify("refreshadminJob");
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
        // Only paging and "type" are sent, with no keyword or department. For example, pageNo 1
        // with pageSize 10 gives page = {pageNo: 1, pageSize: 10}.
        mapParams.put("type", types);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * This keyword-and-status variant sends types under "posStatus" rather than "type" and keyWord
     * as "searchRsPage". It sends no "deptId" key.
     */
    public void getRefreshJobList(String cookie, String sessionId, String keyWord, int types, int pageNo, int pageSize) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("refreshadminJob");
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

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 按关键字、状态和部门筛选分页
     *
     * @param cookie
     * @param sessionId
     * @param keyWord
     * @param types
     * @param departMent
     * @param pageNo
     * @param pageSize
     */
    public void getRefreshJobList(String cookie, String sessionId, String keyWord, int types, int departMent, int pageNo, int pageSize) {
        // This adds "deptId" to the keyword-and-status variant. All three overloads share the
        // "refreshadminJob" tag, so their replies reach the view through the same
        // getRefreshJobList callback.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("refreshadminJob");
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
     * 查询重点刷新剩余次数
     *
     * @param cookie
     * @param sessionId
     */
    public void getCheckReadminCount(String cookie, String sessionId) {
        // Only clientFrom is sent as a parameter. The reply is parsed as CheckRemainCountDatas and
        // goes to getView().getCheckReadminRefreshCount.
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getRemainRefreshCount");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "getRemainRefreshCount");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 重点一键刷新
     *
     * @param cookie
     * @param sessionId
     * @param departMentId
     */
    public void getRefreshAll(String cookie, String sessionId, Integer[] departMentId) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("onekeyRefresh");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "onekeyRefresh");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        // The department ids go under the plural "deptIds" key. The reply comes back as
        // RefreshAllJobDatas through getView().getRefreshAll.
        mapParams.put("deptIds", departMentId);


        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 刷新勾选的
     *
     * @param cookie
     * @param sessionId
     * @param posIds
     */
    public void getCheckRefresh(String cookie, String sessionId, Integer[] posIds) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // Identify and action are both "refresh". The selected ids travel under "selected_id",
        // although the parameter is named posIds, and the reply reaches getView().getCheckRefresh
        // as CheckRefreshDatas.
        getModel().setIdentify("refresh");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "refresh");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("selected_id", posIds);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * Four tags are handled: "refreshadminJob", "getRemainRefreshCount", "onekeyRefresh" and
     * "refresh". A reply with any other tag, such as "adminJob", matches no case and reaches no
     * view method.
     */
    @Override
    public void serverResponse(String data, String identify) {
        switch (identify) {
            case "refreshadminJob": {
                JobFragmentDatas bean = GsonUtil.GsonToBean(data, JobFragmentDatas.class);
                getView().getRefreshJobList(bean);
                break;
            }
            case "getRemainRefreshCount": {
                CheckRemainCountDatas bean = GsonUtil.GsonToBean(data, CheckRemainCountDatas.class);
                getView().getCheckReadminRefreshCount(bean);
                break;
            }
            case "onekeyRefresh": {
                RefreshAllJobDatas bean = GsonUtil.GsonToBean(data, RefreshAllJobDatas.class);
                getView().getRefreshAll(bean);
                break;
            }
            case "refresh": {
                CheckRefreshDatas bean = GsonUtil.GsonToBean(data, CheckRefreshDatas.class);
                getView().getCheckRefresh(bean);
                break;
            }
        }
    }
}
