/*
 * Loads the paged job list, either plain or filtered, and stops recruiting on chosen positions for
 * the job fragment view. Each request method resets the model, sets the address, identify, both
 * ids and POST_JSON, and builds a header with action, "/company/" package and session. It nests
 * paging in its own map inside the body, converts the two maps with OkGoModel.convertJson and
 * calls accessServer. serverResponse sends adminJob replies to getJobList and completeDelete
 * replies to stopJob.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.JobFragmentV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Job的Presenter
 * */

public class JobPresenter extends BasePresenter<JobFragmentV> {
    public JobPresenter(JobFragmentV mvpView) {
        super(mvpView);
    }

    //获得职位列表
    public void getJobList(String jobcnid,String jcnid,int type, int pageNo, int pageSize) {
        // Called first so that this request's setters are the last writes before accessServer.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("adminJob");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "adminJob");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        // Paging is a nested map placed under page. For example, pageNo 2 and pageSize 20 give a
        // body of page {pageNo: 2, pageSize: 20}, type and clientFrom.
        Map<String, Integer> pagemap = new HashMap<>();
        pagemap.put("pageNo",pageNo);
        pagemap.put("pageSize",pageSize);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("page",pagemap);
        // The plain list sends type. The filtered overload below sends searchRsPage, posStatus and
        // deptId instead.
        bodMap.put("type",type);

        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * 筛选工作目录
     * */

    public void getJobList(String jobcnid, String jcnid,String searchRsPage,int posStatus,int deptId, int pageNo, int pageSize) {
        // This overload uses the same adminJob identify and action as the one above, only with
        // filter fields in the body.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("adminJob");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "adminJob");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Integer> pagemap = new HashMap<>();
        pagemap.put("pageNo",pageNo);
        pagemap.put("pageSize",pageSize);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("page",pagemap);
        // The three filter values are stored as given. No value is treated as a special "all"
        // value here.
        bodMap.put("searchRsPage", searchRsPage);
        bodMap.put("posStatus",posStatus);
        bodMap.put("deptId",deptId);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
     //停止招聘职位
     public void doStopJob(String jobcnid, String jcnid, Integer[] arr) {
        // Builds exactly the same completeDelete request as JobDetailsPresenter.doStopJob.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("completeDelete");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "completeDelete");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("posIds", arr);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    @Override
    public void serverResponse(String data, String type) {
        switch (type) {
            // Both getJobList overloads produce this type, so filtered and plain results reach the
            // view through the same callback.
            case "adminJob":
                JobFragmentDatas jobFragmentDatas = GsonUtil.GsonToBean(data,JobFragmentDatas.class);
                getView().getJobList(jobFragmentDatas);
                break;
            case "completeDelete":
                StopJobDatas stopJobDatas = GsonUtil.GsonToBean(data,StopJobDatas.class);
                getView().stopJob(stopJobDatas);
                break;
        }

    }
}
