/*
 * Drives the job details screen. It loads one position and runs batch actions on positions:
 * recycle, delete, republish, recover check, recover and stop. Every request method resets the
 * model, sets the address, identify, both ids and POST_JSON. It then builds a header with the
 * action, the "/company/" package and the session, plus a body map, joins them with
 * OkGoModel.convertJson and calls accessServer. serverResponse maps each reply type to a data
 * class and a matching view callback. Two methods send the same redisabled action, so their
 * replies share one path.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.JobDetailsV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * JobDetails的presenter
 * */

public class JobDetailsPresenter extends BasePresenter<JobDetailsV> {
    public JobDetailsPresenter(JobDetailsV mvpView) {
        super(mvpView);
    }

    /**
     * JobDetails网络请求
     * */
    public void getJobDetails(String jobcnid, String jcnid,int posid) {
        // Runs before the setters so that the model holds only this request's fields.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("positionDetailPage");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "positionDetailPage");
        // The package here ends with a slash ("/company/"), unlike "/company" in the company-page
        // presenters.
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        // The body map is typed Object so it can hold the string clientFrom and the int posId side
        // by side. The int is autoboxed to Integer.
        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("posId",posid);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    //回收职位
    public void getRecycleJob(String jobcnid, String jcnid, Integer[] arr) {
        // Same layout as getJobDetails, but the body carries a list of positions instead of one
        // posId.
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("redisabled");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "redisabled");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // The flag is 0 here and 1 in doReCover. It is the only body difference between the two
        // redisabled requests.
        bodMap.put("recycleJobsFlag",0);
        // The Integer array goes into the body map as it is. How it is written out is left to
        // convertJson.
        bodMap.put("posIds", arr);
        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    /**
     * 删除职位
     * */

    public void doJobDel(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("deletePosition");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "deletePosition");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // Delete and the recover check send their ids under selected_id. Recycle, republish,
        // recover and stop send them under posIds.
        bodMap.put("selected_id", arr);

        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * 重新发布
     * */
    public void doRePublish(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        this.getModel().setIdentify("republish");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "republish");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");

        // Republish sends only clientFrom and the posIds array, with no flag.
        bodMap.put("posIds", arr);


        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /***
     * 是否可以恢复
     */


    public void canRecover(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        // Asks the server whether the selected positions can be recovered. The answer arrives as
        // CanRecover through the isPosAbleToRecover case.
        this.getModel().setIdentify("isPosAbleToRecover");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "isPosAbleToRecover");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("selected_id", arr);

        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    /**
     * 恢复隐藏职位
     */

    public void doReCover(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        // This reuses the redisabled identify from getRecycleJob. A reply to either call therefore
        // goes through the same case and ends in getRecycData.
        this.getModel().setIdentify("redisabled");
        this.getModel().setJobcnid(jobcnid);
        this.getModel().setJcnid(jcnid);
        this.getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "redisabled");
        headMap.put("package", "/company/");
        headMap.put("sessionId", jcnid);

        Map<String, Object> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // A value of 1 marks this redisabled request as a recover. For example, posIds {5, 9} with
        // flag 1 gives a body of clientFrom, recycleJobsFlag 1 and posIds [5, 9].
        bodMap.put("recycleJobsFlag",1);
        bodMap.put("posIds", arr);


        this.getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }


    /**
     * 停止招聘的职位。
     */

    public void doStopJob(String jobcnid, String jcnid, Integer[] arr) {
        emptyParams();
        this.getModel().setApiInterface(Api.ADDRESS);
        // Sends the completeDelete action with a posIds body. JobPresenter.doStopJob builds the
        // same request.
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

        // Each label matches one identify set above. An unknown type matches no case and is
        // ignored.
        switch (type) {
            case "positionDetailPage":
                JobDetailsDatas jobDetailsDatas = GsonUtil.GsonToBean(data,JobDetailsDatas.class);
                getView().getJobDetails(jobDetailsDatas);
                break;
            // This label serves both getRecycleJob (flag 0) and doReCover (flag 1). The reply
            // alone does not say which call produced it.
            case "redisabled":
                RecycJobDatas recycJobDatas = GsonUtil.GsonToBean(data,RecycJobDatas.class);
                getView().getRecycData(recycJobDatas);
                break;
            case "deletePosition":
                JobDeleteData jobDeleteData = GsonUtil.GsonToBean(data,JobDeleteData.class);
                getView().doJobDel(jobDeleteData);
                break;
            case "republish":
                RepublishDatas republishDatas = GsonUtil.GsonToBean(data,RepublishDatas.class);
                getView().getRepublish(republishDatas);
                break;
            case "isPosAbleToRecover":
                CanRecover canRecoverdata = GsonUtil.GsonToBean(data,CanRecover.class);
                getView().canRecover(canRecoverdata);
                break;
            case "completeDelete":
                StopJobDatas stopJobDatas = GsonUtil.GsonToBean(data,StopJobDatas.class);
                getView().stopJob(stopJobDatas);
                break;
        }

    }
}
