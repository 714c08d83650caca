/*
 * Builds the job-posting requests for a single posting's detail screen and its recycle-bin
 * actions, and turns each JSON reply into a typed bean for the JobDetailsV view. Every request
 * method follows the same order: emptyParams(), then the address, identify tag, cookie, session id
 * and "POST_JSON" method on getModel(), then a JSON body made from an envelope map and a parameter
 * map, and finally accessServer(). serverResponse switches on the identify tag a request set,
 * parses the data with GsonUtil and passes the bean to the matching view callback.
 */
package com.syvaria.mvp.Com_Ver.presenter.Job;

import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.Com_Ver.view.Job.JobDetailsV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详情
 */
public class JobDetailsPresenter extends BasePresenter<JobDetailsV> {

    public JobDetailsPresenter(JobDetailsV view) {
        super(view);
    }

    /**
     * 帖子详情
     *
     * @param cookie
     * @param sessionId
     * @param posId
     */
    public void getJobDetails(String cookie, String sessionId, int posId) {
        // serverResponse switches on the identify tag set here, so it must stay equal to the
        // "positionDetailPage" case label. Otherwise the reply matches no case and reaches no view
        // method.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("positionDetailPage");
        getModel().setJobcnid(cookie);
        // sessionId is given to the model through setJcnid and is also put into the body envelope
        // below, so both carry the same value.
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        // The envelope map names the server operation through action, which matches the identify
        // tag in every method of this class. package and sessionId are built the same way in each
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("action", "positionDetailPage");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        // clientFrom is "android" in every request of this class. posId is the single posting
        // whose details are loaded.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("posId", posId);

        // OkGoModel.convertJson combines the envelope map and the parameter map into the JSON
        // string that the model is given to send.
        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 回收站获取帖子数据
     *
     * @param cookie
     * @param sessionId
     * @param posIds
     */
    public void getRecycleJob(String cookie, String sessionId, Integer[] posIds) {
        // This shares the "redisabled" action and identify with doReCover, and the two differ only
        // in recycleJobsFlag. Both replies are parsed as RecycJobDatas and delivered through
        // getView().getRecycData, so the view cannot tell them apart by callback.
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("redisabled");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "redisabled");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        // recycleJobsFlag 0 marks this variant of "redisabled". doReCover sends 1 with the same
        // posIds key and otherwise the same body shape.
        mapParams.put("recycleJobsFlag", 0);
        mapParams.put("posIds", posIds);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 删除帖子
     *
     * @param cookie
     * @param sessionId
     * @param selected_id
     */
    public void doJobDel(String cookie, String sessionId, Integer[] selected_id) {
        // The reply is parsed as JobDeleteData and delivered through getView().doJobDel, the view
        // method with the same name as this one.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("deletePosition");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "deletePosition");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        // Ids go under "selected_id" here and in canRecover. getRecycleJob, doRePublish, doReCover
        // and doStopJob send their ids under "posIds".
        mapParams.put("selected_id", selected_id);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }


    /**
     * 重新发布
     *
     * @param cookie
     * @param sessionId
     * @param posIds
     */
    public void doRePublish(String cookie, String sessionId, Integer[] posIds) {
        // The ids go under "posIds", and the reply comes back as RepublishDatas through
        // getView().getRepublish.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("republish");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "republish");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("posIds", posIds);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * 是否能恢复
     *
     * @param cookie
     * @param sessionId
     * @param selected_id
     */
    public void canRecover(String cookie, String sessionId, Integer[] selected_id) {
        // The reply to "isPosAbleToRecover" is parsed as CanRecover and handed to
        // getView().canRecover. The ids travel under "selected_id", like doJobDel.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("isPosAbleToRecover");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "isPosAbleToRecover");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        mapParams.put("selected_id", selected_id);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }


    /**
     * 回收站点击恢复
     *
     * @param cookie
     * @param sessionId
     * @param posIds
     */
    public void doReCover(String cookie, String sessionId, Integer[] posIds) {
        emptyParams();

        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("redisabled");
        getModel().setJobcnid(cookie);
        getModel().setJcnid(sessionId);
        getModel().setMethod("POST_JSON");

        Map<String, Object> map = new HashMap<>();
        map.put("action", "redisabled");
        map.put("package", "/company/");
        map.put("sessionId", sessionId);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("clientFrom", "android");
        // recycleJobsFlag 1 separates this call from getRecycleJob, which sends 0. The identify,
        // action and posIds key are the same in both.
        mapParams.put("recycleJobsFlag", 1);
        mapParams.put("posIds", posIds);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }


    /**
     * 业务下线
     *
     * @param cookie
     * @param sessionId
     * @param posId
     */
    public void doStopJob(String cookie, String sessionId, Integer[] posId) {
        // This builds the same request as JobPresenter.doStopJob: action and identify
        // "completeDelete", with the ids under "posIds". The reply goes to getView().stopJob as
        // StopJobDatas.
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
        // The parameter is named posId but holds an array, and it is sent under the plural
        // "posIds" key.
        mapParams.put("posIds", posId);

        getModel().setJsonString(OkGoModel.convertJson(map, mapParams));

        accessServer();
    }

    /**
     * Each case parses data into the bean type that belongs to its request and calls one view
     * method. The switch has no default, so a reply whose tag matches no case, such as "refresh",
     * is dropped without any callback.
     */
    @Override
    public void serverResponse(String data, String identify) {
        switch (identify) {
            case "positionDetailPage": {
                JobDetailsDatas bean = GsonUtil.GsonToBean(data, JobDetailsDatas.class);
                getView().getJobDetails(bean);
                break;
            }
            // This case is reached by both getRecycleJob and doReCover, because both set
            // "redisabled".
            case "redisabled": {
                RecycJobDatas bean = GsonUtil.GsonToBean(data, RecycJobDatas.class);
                getView().getRecycData(bean);
                break;
            }
            case "deletePosition": {
                JobDeleteData bean = GsonUtil.GsonToBean(data, JobDeleteData.class);
                getView().doJobDel(bean);
                break;
            }
            case "republish": {
                RepublishDatas bean = GsonUtil.GsonToBean(data, RepublishDatas.class);
                getView().getRepublish(bean);
                break;
            }
            case "isPosAbleToRecover": {
                CanRecover bean = GsonUtil.GsonToBean(data, CanRecover.class);
                getView().canRecover(bean);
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
