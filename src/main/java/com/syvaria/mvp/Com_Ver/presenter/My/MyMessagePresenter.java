/*
 * Drives the company message screen with four requests: list, delete, mark selected as read, and
 * mark all as read. Each request method clears the shared model, sets an identify equal to its
 * action name and calls accessServer(). serverResponse uses that identify to pick the data class
 * for the reply and the MyMessageV callback to call.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.Com_Ver.view.My.MyMessageV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Covers the message list, delete, mark-read and mark-all requests. All use package
 * "/company/message/" with jcnid as sessionId.
 */
public class MyMessagePresenter extends BasePresenter<MyMessageV> {
    public MyMessagePresenter(MyMessageV baseView) {
        super(baseView);
    }


    @Override
    public void serverResponse(String json, String identify) {

        // Each case parses into its own data class. An identify not listed here produces no
        // callback.
        switch (identify){
            case "getMessageList":
                MyMessageDatas messageDatas= GsonUtil.GsonToBean(json,MyMessageDatas.class);
                getView().getMyMessageDatas(messageDatas);
                break;

            case "deleteMessage":

                DelMessageDatas delMessageDatas=GsonUtil.GsonToBean(json,DelMessageDatas.class);
                getView().delMessage(delMessageDatas);

                break;


            case "markAllMessage":
                ReadAllDatas readAllDatas=GsonUtil.GsonToBean(json,ReadAllDatas.class);
                getView().ReadAll(readAllDatas);
                break;

            case "mark":
                ReadDatas readDatas= GsonUtil.GsonToBean(json,ReadDatas.class);
                getView().getRead(readDatas);
                break;

        }

    }

    //消息列表
    public void getMyMessage(String jobcnid, String jcnid,
                             String pageNo, String pageSize) {
        // pageNo and pageSize are passed on as the caller's strings, with no parsing or range
        // check. Paging values such as "1" and "20" travel unchanged.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getMessageList");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "getMessageList");
        params.put("package", "/company/message/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


    //删除信息
    public void DodelMessage(String jobcnid, String jcnid,
                             Integer[] ids) {
        // jobcnid goes only to the model, while jcnid goes to the model and also into params as
        // sessionId.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("deleteMessage");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "deleteMessage");
        params.put("package", "/company/message/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");
        // The Integer[] itself goes into the data map. A null or empty array is passed on without
        // any check.
        data.put("ids", ids);


        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }

    //一键已读

    public void readAll(String jobcnid, String jcnid
    ) {
        // No ids are sent, so data holds only clientFrom. The server applies the mark to the whole
        // session, not to a selection.
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("markAllMessage");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "markAllMessage");
        params.put("package", "/company/message/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }


    //已读消息
    public void doReadMsg(String jobcnid, String jcnid, Integer[] ids) {
        emptyParams();
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        // The identify is "mark" while the view callback is getRead, so a rename must change this
        // string and the case label together.
        getModel().setIdentify("mark");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");

        //封装参数
        Map<String, Object> params = new HashMap<>();

        params.put("action", "mark");
        params.put("package", "/company/message/");
        params.put("sessionId", jcnid);


        Map<String, Object> data = new HashMap<>();

        data.put("clientFrom", "android");
        // Like DodelMessage, this takes the ids array unchecked.
        data.put("ids", ids);

        getModel().setJsonString(OkGoModel.convertJson(params, data));
        accessServer();
    }
}
