/*
 * Backs the message list screen: it loads a page of messages, deletes messages, marks all as read
 * and marks chosen ones as read. Each method fills the model with an identify string, the ids and
 * a head map under /company/message/, then converts the head and body and calls accessServer.
 * serverResponse parses each of the four reply types into its own Datas class and calls the
 * matching MyMessageV method. Any type outside those four is ignored.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MyMessageV;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MyMessagePresenter extends BasePresenter<MyMessageV>{
    public MyMessagePresenter(MyMessageV mvpView) {
        super(mvpView);
    }
    //获取我的消息列表
    public void getMyMessage(String jobcnid,String jcnid,String pageNo,String pageSize){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("getMessageList");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "getMessageList");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        Map<String, String> bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("pageNo",pageNo);
        bodMap.put("pageSize",pageSize);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    //删除我的消息
    public void DodelMessage(String jobcnid, String jcnid,Integer[] arr){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("deleteMessage");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "deleteMessage");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        // A raw Map is used so the Integer[] can sit in the body beside the clientFrom string.
        Map bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        bodMap.put("ids",arr);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    //全单已读
    public void readAll(String jobcnid, String jcnid){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setIdentify("markAllMessage");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "markAllMessage");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        Map bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }

    //阅读某条信息
    public void doReadMsg(String jobcnid, String jcnid, Integer[] arr){
        emptyParams();
        getModel().setApiInterface(Api.ADDRESS);
        // The identify and action are both "mark", which is the label serverResponse routes to
        // getRead.
        getModel().setIdentify("mark");
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setMethod("POST_JSON");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("action", "mark");
        headMap.put("package", "/company/message/");
        headMap.put("sessionId", jcnid);

        Map bodMap = new HashMap<>();
        bodMap.put("clientFrom", "android");
        // Uses the same ids key and array shape as deleteMessage.
        bodMap.put("ids",arr);

        getModel().setJsonString(OkGoModel.convertJson(headMap, bodMap));
        accessServer();
    }
    @Override
    public void serverResponse(String data, String type) {
        switch (type){
            case "getMessageList":
                MyMessageDatas myMessageDatas = GsonUtil.GsonToBean(data, MyMessageDatas.class);
                getView().getMyMessageDatas(myMessageDatas);
                break;
            case "deleteMessage":
                DelMessageDatas datas = GsonUtil.GsonToBean(data, DelMessageDatas.class);
                getView().delMessage(datas);
                break;
            case "markAllMessage":
                ReadAllDatas readAllDatas = GsonUtil.GsonToBean(data, ReadAllDatas.class);
                getView().ReadAll(readAllDatas);
                break;
            case "mark":
                ReadDatas readDatas = GsonUtil.GsonToBean(data, ReadDatas.class);
                getView().getRead(readDatas);
                break;
        }
    }
}
