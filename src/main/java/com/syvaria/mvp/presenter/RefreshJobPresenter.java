/*
 * Builds and sends job-refresh requests for a company account and hands each parsed reply to the
 * RefreshJobV view. Every request method follows the same sequence on the shared model from
 * getModel(): call emptyParams, set the address, identify string, jobcnid, jcnid and method, build
 * a JSON string from a header map and a body map, then call accessServer. serverResponse picks the
 * response type for the data by a string, and each case label equals one identify string set by a
 * request method.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;
import com.syvaria.view.RefreshJobV;

import java.util.HashMap;
import java.util.Map;

public class RefreshJobPresenter extends BasePresenter<RefreshJobV> {
    public RefreshJobPresenter(RefreshJobV mvpView) {
        super(mvpView);
    }

    /**
     * Job-list request filtered by a type code. The header's sessionId is the same jcnid passed to
     * setJcnid, and the paging values are nested in their own map under the "page" key.
     */
    public void getRefreshJobList(String jobcnid, String jcnid, int type,int pageNo,int pageSize) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("refreshadminJob");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "adminJob");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);
        // With pageNo 1 and pageSize 20, the body's "page" entry becomes a map holding pageNo=1
        // and pageSize=20.
        Map<String, Integer> pagemap = new HashMap<>();
        pagemap.put("pageNo", pageNo);
        pagemap.put("pageSize", pageSize);
        // The body map is raw because its values mix Strings, Integers, a nested Map and Integer
        // arrays.
        Map bodMap = new HashMap();
        bodMap.put("clientFrom", "android");
        bodMap.put("page", pagemap);
        bodMap.put("type", type);
        // The JSON string is set before accessServer, and accessServer is called last so the
        // request goes out only after every model field is set.
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * Overload for a filtered search. It sends searchRsPage, posStatus and deptId instead of type,
     * but uses the same "refreshadminJob" identify, so replies from both overloads reach the same
     * serverResponse case and view callback.
     */
    public void getRefreshJobList(String jobcnid, String jcnid, String searchRsPage, int posStatus, int deptId,int pageNo,int pageSize) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("refreshadminJob");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "adminJob");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);
        Map<String, Integer> pagemap = new HashMap<>();
        pagemap.put("pageNo", pageNo);
        pagemap.put("pageSize", pageSize);
        Map bodMap = new HashMap();
        bodMap.put("clientFrom", "android");
        bodMap.put("page", pagemap);
        bodMap.put("searchRsPage", searchRsPage);
        bodMap.put("posStatus", posStatus);
        bodMap.put("deptId", deptId);
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * Requests the remaining refresh count. The body carries only clientFrom.
     */
    public void getCheckReadminCount(String jobcnid, String jcnid) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getRemainRefreshCount");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getRemainRefreshCount");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);
        Map bodMap = new HashMap();
        bodMap.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();

    }

    /**
     * Refreshes all jobs in one step for the departments whose ids are in arr, sent under
     * "deptIds".
     */
    public void getRefreshAll(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("onekeyRefresh");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "onekeyRefresh");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);
        Map bodMap = new HashMap();
        bodMap.put("clientFrom", "android");
        bodMap.put("deptIds", arr);
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * Refreshes only the selected items, whose ids are sent under "selected_id".
     */
    public void getCheckRefresh(String jobcnid, String jcnid, Integer[] array) {
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("refresh");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "refresh");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);
        Map bodMap = new HashMap();
        bodMap.put("clientFrom", "android");
        bodMap.put("selected_id", array);
        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    @Override
    public void serverResponse(String data, String type) {
        // Each case parses the JSON into its own data class and passes it to the matching view
        // method. A type string that matches no case is ignored.
        switch (type) {
            case "refreshadminJob":
                JobFragmentDatas refreshjobdata = GsonUtil.GsonToBean(data, JobFragmentDatas.class);
                getView().getRefreshJobList(refreshjobdata);
                break;
            case "getRemainRefreshCount":
                CheckRemainCountDatas RemainData = GsonUtil.GsonToBean(data, CheckRemainCountDatas.class);
                getView().getCheckReadminRefreshCount(RemainData);
                break;
            case "onekeyRefresh":
                RefreshAllJobDatas refreshAllJobDatas = GsonUtil.GsonToBean(data, RefreshAllJobDatas.class);
                getView().getRefreshAll(refreshAllJobDatas);
                break;
            case "refresh":
                CheckRefreshDatas refreshDatas = GsonUtil.GsonToBean(data, CheckRefreshDatas.class);
                getView().getCheckRefresh(refreshDatas);
                break;
            // Any unrecognised type produces no view call.
            default:
                break;
        }
    }
}
