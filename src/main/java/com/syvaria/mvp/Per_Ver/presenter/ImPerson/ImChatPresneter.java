/*
 * Turns chat actions such as opening a conversation, sending a message, saving common phrases,
 * pinning, switching position and applying into JSON POST requests, and hands each parsed reply to
 * the view. Every request body comes from two string maps passed to OkGoModel.convertJson. The
 * first map names the action and package, plus an im path for the conversation calls, and the
 * second carries that call's own fields. Several person and company builders share one identify
 * tag (push, validSession, verifyChat, pin, unpin), so both sides land in the same serverResponse
 * case and reach the same view callback. Each builder starts with emptyParams() before any model
 * setter runs.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Per_Ver.Datas.ChangePosDatas;
import com.syvaria.mvp.Per_Ver.Datas.CommonWordsData;
import com.syvaria.mvp.Per_Ver.Datas.CompanyCommonWordsDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeCardsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.Datas.VerifyChatDatas;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImChatV;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the chat screen. Each builder fills the shared model from getModel() and then
 * calls accessServer(). The reply comes back through serverResponse, keyed by the identify string
 * the builder set. Person-side calls use ADDRESS_PERSON, POST_JSON_PERSON and syvariaPid.
 * Company-side calls use ADDRESS, POST_JSON and jobcnid.
 */
public class ImChatPresneter extends BasePresenter<ImChatV> {
    /**
     * Hands the view to BasePresenter. No other state is set here.
     */
    public ImChatPresneter(ImChatV base) {
        super(base);
    }
    /**
     * 开启对话的时候更新对话时间戳
     * */
    public void updataTime(String jcnid,String syvariaPid,String beInitiated){
        // Person-side call made when a conversation opens. It sends beInitiated to the
        // updateLastCommunicationTime im path under /person/message. It sets the tag "updatatime",
        // which updataTimeCom also uses.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("updatatime");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        // The first map addresses the call. "chat" is the action shared by every conversation
        // call, and the im entry picks the endpoint inside it.
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/conv/updateLastCommunicationTime.ujson");

        // The second map holds the call's own fields. Here that is beInitiated, passed as given,
        // plus the clientFrom marker.
        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 开启对话的时候更新对话时间戳 企业端
     * */
    public void updataTimeCom(String jobcnid,String jcnid,String beInitiated){
        // Company-side twin of updataTime. The im path and body are the same, but it goes to
        // ADDRESS with POST_JSON, and jobcnid takes the place of syvariaPid.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setJobcnid(jobcnid);
        getModel().setIdentify("updatatime");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/conv/updateLastCommunicationTime.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取用户信息
     * */
    public void getVaildSession(String jcnid, String syvariaPid, String name, String pw){
        // Sends name and pw in the body with action validSession under package "/". There is no im
        // path here, so this request does not go through the chat action. The reply is parsed into
        // ValidSessionData and passed to getVaildSession on the view.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid("");
        getModel().setIdentify("validSession");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "validSession");
        h1.put("package", "/");

        Map<String, String> h2 = new HashMap<>();
        h2.put("name", name);
        h2.put("pw", pw);
        h2.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取用户信息 企业端
     * */
    public void getVaildSessionCom (String jobcnid, String jcnid, String userName, String password){
        // Company twin of getVaildSession. It uses the same action, package and validSession tag.
        // The credentials go as userName and password instead of name and pw, and the request goes
        // to ADDRESS with POST_JSON.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("validSession");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "validSession");
        h1.put("package", "/");

        Map<String, String> h2 = new HashMap<>();
        h2.put("userName", userName);
        h2.put("password", password);
        h2.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     *查看简历信息
     * */
    public void getResumeForIm (String jobcnid, String jcnid, String subResumeId){
        // Company-side lookup of one sub-resume, using action tapToViewParams under /search with
        // subResumeId in the body. The identify tag equals the action name, and serverResponse
        // parses the reply into ResumeDataForIm.
        emptyParams();
        getModel().setJobcnid(jobcnid );
        getModel().setJcnid(jcnid);
        getModel().setIdentify("tapToViewParams");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "tapToViewParams");
        h1.put("package", "/search");

        Map<String, String> h2 = new HashMap<>();
        h2.put("subResumeId", subResumeId);
        h2.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(h1,h2));
        accessServer();

    }
    /**
     * 推送消息
     * */
    public void pushIM_Person(String jcnid, String syvariaPid,String to,String msgTime,String msgContent){
        // Sends one chat message to push.ujson. The fields to, msgTime and msgContent go into the
        // body exactly as passed, with no formatting or checks in this method. The reply is tagged
        // push and parsed as ValidSessionData.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("push");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/chat/push.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("to", to);
        h2.put("msgTime", msgTime);
        h2.put("msgContent", msgContent);
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }

    /**
     * 推送消息
     */
    public void pushIM_Com(String jobcnid, String jcnid, String to, String msgTime, String msgContent) {
        // Same im path and body fields as pushIM_Person, but sent under /company/message with
        // jobcnid. Both builders use the tag push, so one view callback, getPushData, receives
        // replies from either side.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("push");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");


        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/chat/push.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("to", to);
        h2.put("msgTime", msgTime);
        h2.put("msgContent", msgContent);
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }

    /**
     * 获取是否可以聊天
     * */
    public void getVerifyChat(String jobcnid, String jcnid, int posId, int perAccountId,String initiatedBy){
        // Company-side check whether a chat may start. posId and perAccountId are ints turned into
        // text with String.valueOf, so a posId of 42 is sent as "42". initiatedBy goes in as
        // given. The action is verifyChat itself, with no im path.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("verifyChat");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action",  "verifyChat");
        h1.put("package", "/company/message");

        Map<String, String> h2 = new HashMap<>();
        h2.put("posId",  String.valueOf(posId));
        h2.put("perAccountId", String.valueOf(perAccountId));
        h2.put("initiatedBy",initiatedBy);
        h2.put("clientFrom",  "android" );

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取是否可以聊天  person
     * */
    public void getVerifyChatPerson (String jcnid, String syvariaPid){
        // Person variant of getVerifyChat. It shares the verifyChat tag, so its reply is also
        // parsed into VerifyChatDatas and sent to getVerifyChat on the view.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("verifyChat");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "verifyChat");
        h1.put("package", "/person/message");

        Map<String, String> h2 = new HashMap<>();
        // Only clientFrom goes in the body. The user is carried by jcnid and syvariaPid on the
        // model.
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取聊天常用语    person
     * */
    public void getPersonCommonWords (String jcnid, String syvariaPid){
        // Fetches the person's saved phrases from getCommonWords.ujson, with only clientFrom in
        // the body. The reply is tagged commonwords and parsed into CommonWordsData.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("commonwords");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/chat/getCommonWords.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("clientFrom", "android");

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 添加聊天常用语
     * */
    public void addCommonWords (String jcnid, String syvariaPid,String content){
        // Adds one phrase, sent as content, through addCommonWord.ujson. The reply has its own
        // tag, addcommonwords, and is parsed as ValidSessionData, not as a phrase list.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("addcommonwords");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/chat/addCommonWord.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("clientFrom", "android");
        h2.put("content", content);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取企业聊天常用语
     * */
    public void   getCompanyCommonWords(String jobcnid, String jcnid){
        // Company counterpart of getPersonCommonWords. It calls the same getCommonWords.ujson path
        // under /company/message but has its own tag, getcompanycommonwords, and its reply is
        // parsed into CompanyCommonWordsDatas.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("getcompanycommonwords");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/chat/getCommonWords.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("clientFrom", "android");


        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 增加企业聊天常用语
     * */
    public void addCompanyCommonWords(String jobcnid, String jcnid,String content){
        // Company counterpart of addCommonWords, with tag addcompanycommonwords. Its im path is
        // addCommanWords.ujson, not the person path addCommonWord.ujson.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("addcompanycommonwords");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/chat/addCommanWords.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("clientFrom", "android");
        h2.put("content", content);
        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取快速申请配置
     * */
    public void doFastApply(String ver, String jcnid, String syvariaPid ){
        // Here clientFrom and ver go in the first map next to action and package. The second map
        // is an empty raw HashMap, so the call adds no fields of its own. The reply is tagged
        // fastApplyConfig and parsed into DialogJobApplyPersonDatas.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("fastApplyConfig");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "fastApplyConfig");
        h1.put("package", "/person");
        h1.put("clientFrom", "android");
        h1.put("ver", ver);

        HashMap h2=new HashMap();
        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取简历卡片
     * */
    public void getResumeCard(String ver, String jcnid, String syvariaPid,String subResumeId){
        // As in doFastApply, clientFrom and ver go in the first map, and the second map holds only
        // subResumeId. The reply is tagged resumeCards, and serverResponse sets the first card's
        // uri before passing it on.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("resumeCards");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "resumeCards");
        h1.put("package", "/person/resume");
        h1.put("clientFrom", "android");
        h1.put("ver", ver);

        Map<String, String> h2 = new HashMap<>();
        h2.put("subResumeId", subResumeId);
        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 置顶
     * */
    public void doTop(String jcnid, String syvariaPid,String beInitiated){
        // Pins a person-side conversation through pin.ujson. The body holds only beInitiated;
        // neither map carries a clientFrom entry.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("pin");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/conv/pin.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 取消置顶
     */
    public void doCancelTop(String jcnid, String syvariaPid,String beInitiated) {
        // Mirror of doTop against unpin.ujson with tag unpin. Its reply, like pin's, is parsed
        // into ImDelPersonDatas.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("unpin");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/conv/unpin.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 置顶  企业端
     * */
    public void doComTop(String jobcnid, String jcnid,String beInitiated){
        // Company pin under /company/message. It shares the tag pin with doTop, so its replies go
        // to the same doTop view callback.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("pin");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/conv/pin.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 取消置顶 企业端
     */
    public void doComCancelTop(String jobcnid, String jcnid,String beInitiated) {
        // Company unpin. It shares the tag unpin with doCancelTop, so both sides' replies reach
        // the view's doCancelTop.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("unpin");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/conv/unpin.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 切换Pos  企业端
     * */
    public void changePos(String jobcnid, String jcnid,String beInitiated,String posId){
        // Company-only call to changePos.ujson. posId already arrives as a String and goes in
        // unconverted, unlike the int posId of getVerifyChat and initIM.
        emptyParams();
        getModel().setJobcnid(jobcnid);
        getModel().setJcnid(jcnid);
        getModel().setIdentify("changePos");
        getModel().setServerAddress(RequestType.ADDRESS);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/company/message");
        h1.put("im", "/im/conv/changePos.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);
        h2.put("posId", posId);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     *  初始化聊天数据
     * */
    public void initIM(String jcnid,String syvariaPid,int posId,int comId,String perResumeId){
        // Opens a person-side conversation through init.ujson, with clientFrom in the first map.
        // posId and comId are ints turned into text, so a comId of 7 becomes "7", and perResumeId
        // is passed as given. The reply is parsed into InitImDatasForJob.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("initim");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/conv/init.ujson");
        h1.put("clientFrom", "android");

        Map<String, String> h2 = new HashMap<>();
        h2.put("posId", String.valueOf(posId));
        h2.put("comId", String.valueOf(comId));
        h2.put("perResumeId", perResumeId);
        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 获取聊天withme信息
     * */
    public void getImWithMeData(String jcnid, String syvariaPid,String beInitiated){
        // Writes an error-level log through Logger on every call, before the request is built. The
        // request sends beInitiated to withme.ujson and is tagged getwithme.
        Logger.e("聊天的withme");
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getwithme");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");

        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "chat");
        h1.put("package", "/person/message");
        h1.put("im", "/im/conv/withme.ujson");

        Map<String, String> h2 = new HashMap<>();
        h2.put("beInitiated", beInitiated);

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * 申请职位  JSON
     */
    public void doApply(String ver, String jcnid, String syvariaPid, String posIds, int resumeId, String perResumeId) {
        // Applies to positions. posIds goes as one string, as given. resumeId is an int turned
        // into text, so 105 becomes "105". cvFlag, reApply and checkFastApply are always sent as
        // "0", and clientFrom and ver go in the first map.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("applyPos");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");


        Map<String, String> h1 = new HashMap<>();
        h1.put("action", "applyPos");
        h1.put("package", "/person");
        h1.put("clientFrom", "android");
        h1.put("ver", ver);


        Map<String, String> h2 = new HashMap<>();
        h2.put("posIds", posIds);
        h2.put("resumeId", String.valueOf(resumeId));
        h2.put("perResumeId", perResumeId);
        h2.put("cvFlag", String.valueOf(0));
        h2.put("reApply", String.valueOf(0));
        h2.put("checkFastApply", String.valueOf(0));

        getModel().setJsonString(OkGoModel.convertJson(h1, h2));
        accessServer();
    }
    /**
     * Each case parses jsonDatas with GsonUtil.GsonToBean into one data class and hands it to one
     * view method. A tag with no case matches nothing, and the switch ends without calling the
     * view. A null ident would throw NullPointerException from the String switch.
     */
    @Override
    public void serverResponse(String jsonDatas, String ident) {
        switch (ident){
            case "tapToViewParams":
                ResumeDataForIm resumeDataForIm=GsonUtil.GsonToBean(jsonDatas,ResumeDataForIm.class);
                getView().getResumeForIm(resumeDataForIm);
                break;
            case "push":
                // push, addcommonwords and addcompanycommonwords all parse into ValidSessionData,
                // the same class that validSession uses.
                ValidSessionData validSessionData=GsonUtil.GsonToBean(jsonDatas,ValidSessionData.class);
                getView().getPushData(validSessionData);
                break;
            case "validSession":
                 ValidSessionData datas= GsonUtil.GsonToBean(jsonDatas,ValidSessionData.class);
                getView().getVaildSession(datas);
                break;
            case "verifyChat":
                VerifyChatDatas verifyChatDatas=GsonUtil.GsonToBean(jsonDatas,VerifyChatDatas.class);
                getView().getVerifyChat(verifyChatDatas);
                break;
            case "commonwords":
                CommonWordsData commonWordsData=GsonUtil.GsonToBean(jsonDatas,CommonWordsData.class);
                getView().getPersonCommonData(commonWordsData);
                break;
            case "addcommonwords":
                ValidSessionData validSessionData1=GsonUtil.GsonToBean(jsonDatas,ValidSessionData.class);
                getView().addPersonCommonWords(validSessionData1);
                break;
            case "getcompanycommonwords":
                CompanyCommonWordsDatas companyCommonWordsDatas=GsonUtil.GsonToBean(jsonDatas,CompanyCommonWordsDatas.class);
                getView().getCompanyCommonDatas(companyCommonWordsDatas);
                break;
            case "addcompanycommonwords":
                ValidSessionData datas1=GsonUtil.GsonToBean(jsonDatas,ValidSessionData.class);
                getView().addCompanyCommonDatas(datas1);
                break;
            case "fastApplyConfig":
                DialogJobApplyPersonDatas dialogJobApplyPersonDatas=GsonUtil.GsonToBean(jsonDatas,DialogJobApplyPersonDatas.class);
                getView().doFastApply(dialogJobApplyPersonDatas);
                break;
            case "resumeCards":
                ResumeCardsDatas resumeCardsDatas=GsonUtil.GsonToBean(jsonDatas,ResumeCardsDatas.class);
                // setUri() runs only on the first card, and only when the body holds at least one
                // resume. The view is called either way.
                if (resumeCardsDatas.getBody() != null && resumeCardsDatas.getBody().getResumes() != null
                        && !resumeCardsDatas.getBody().getResumes().isEmpty()) {
                    resumeCardsDatas.getBody().getResumes().get(0).setUri();
                }
                getView().getResumeCardsDatas(resumeCardsDatas);
                break;
            case "pin":
                // pin and unpin both parse into ImDelPersonDatas and differ only in which view
                // method receives the result.
                ImDelPersonDatas imDelPersonDatas=GsonUtil.GsonToBean(jsonDatas,ImDelPersonDatas.class);
                getView().doTop(imDelPersonDatas);
                break;
            case "unpin":
                ImDelPersonDatas imDelPersonDatas1=GsonUtil.GsonToBean(jsonDatas,ImDelPersonDatas.class);
                getView().doCancelTop(imDelPersonDatas1);
                break;
            case "changePos":
                 ChangePosDatas changePosDatas=GsonUtil.GsonToBean(jsonDatas,ChangePosDatas.class);
                 getView().changePos(changePosDatas);
                break;
            case "initim":
               InitImDatasForJob initImDatas=GsonUtil.GsonToBean(jsonDatas,InitImDatasForJob.class);
               getView().initIMData(initImDatas);
                break;
            case "getwithme":
                ImHomeWithMePersonDatas imHomeWithMePersonDatas=GsonUtil.GsonToBean(jsonDatas,ImHomeWithMePersonDatas.class);
                getView().getIMHomeWithMeData(imHomeWithMePersonDatas);
                break;
            case "applyPos":
                    // The last case; the switch has no default branch after it.
                    JobApplyPersonDatas jobApplyPersonDatas=GsonUtil.GsonToBean(jsonDatas,JobApplyPersonDatas.class);
                    getView().doApply(jobApplyPersonDatas);
            break;
        }

    }
}
