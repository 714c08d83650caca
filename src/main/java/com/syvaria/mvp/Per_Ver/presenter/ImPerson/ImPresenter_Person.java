/*
 * Builds chat-conversation requests for a person-side IM screen and passes the parsed replies to
 * the ImV_Person view. Every request method follows one sequence on the model from BasePresenter:
 * emptyParams, then address, identify tag and method setters, then two string maps merged by
 * OkGoModel.convertJson, then accessServer. The identify tag stored on the model comes back to
 * serverResponse, which uses it to pick the reply class and the view callback. The only state kept
 * between calls is mList, which is held from updataConversation until its reply is handled.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImV_Person;
import com.syvaria.mvp.basemvp.model.OkGoModel;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.Api;
import com.syvaria.utils.GsonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImPresenter_Person extends BasePresenter<ImV_Person> {
    /**
     * Conversation list from the latest updataConversation call, kept so serverResponse can hand
     * it back beside the server data. A second call made before the first reply arrives replaces
     * it, so both replies would then be paired with the newer list.
     */
    private List<V2TIMConversation> mList;

    public ImPresenter_Person(ImV_Person view) {
        super(view);
    }

    /**
     * 获取列表
     *
     * @param jcnid
     */
    public void getImHomeWithMeData(String jcnid, String syvariaPid, String name, String pw) {
        // Requests the withme conversation list under the getwithme tag; the parsed reply reaches
        // the view through getIMHomeWithMeData.
        Logger.e("列表的withme");
        // Called ahead of every model setter, so whatever it resets is cleared before this
        // request's values are written.
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("getwithme");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "chat");
        map_string.put("package", "/person/message");
        map_string.put("im", "/im/conv/withme.ujson");
        // Here name and pw go into the first map, next to action, package and im, whereas
        // getVaildSession puts them into the second map.
        map_string.put("name", name);
        map_string.put("pw", pw);
        Map<String, String> map_bean = new HashMap<>();
        // The maps hold only strings, so the flag is sent as the text "true".
        map_bean.put("positionRecommend", String.valueOf(true));
        map_bean.put("supportServiceMessage", String.valueOf(true));
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * 更新消息
     *
     * @param jcnid
     */
    public void updataConversation(String jcnid, String syvariaPid, String beInitiated, List<V2TIMConversation> list) {
        // Uses the same withme route as getImHomeWithMeData, but sends a beInitiated value and no
        // credentials, under the updataconversation tag.
        Logger.e("更新消息withme");
        // Stored before the request is sent, so the list is already in place when serverResponse
        // handles the matching reply.
        mList = list;
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("updataconversation");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "chat");
        map_string.put("package", "/person/message");
        map_string.put("im", "/im/conv/withme.ujson");
        Map<String, String> map_bean = new HashMap<>();
        map_bean.put("beInitiated", beInitiated);
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * Checks a session from name and pw. It is routed by action validSession at package "/"
     * instead of the chat route, and clientFrom is fixed to android.
     */
    public void getVaildSession(String jcnid, String syvariaPid, String name, String pw) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid("");
        getModel().setIdentify("validSession");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "validSession");
        map_string.put("package", "/");
        Map<String, String> map_bean = new HashMap<>();
        map_bean.put("name", name);
        map_bean.put("pw", pw);
        map_bean.put("clientFrom", "android");
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * 删除对话
     *
     * @param jcnid
     * @param syvariaPid
     * @param beInitiated
     */
    public void delConversationList(String jcnid, String syvariaPid, String[] beInitiated) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // The delconversation tag makes serverResponse parse the reply as ImDelPersonDatas and
        // call delConversationData.
        getModel().setIdentify("delconversation");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "chat");
        map_string.put("package", "/person/message");
        map_string.put("im", "/im/conv/del.ujson");
        Map<String, String> map_bean = new HashMap<>();
        // The whole beInitiated array is turned into one JSON string by GsonUtil so it fits the
        // String-valued map, which lets several conversations be deleted in one request.
        map_bean.put("beInitiated", GsonUtil.GsonString(beInitiated));
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * 向上
     *
     * @param jcnid
     * @param syvariaPid
     * @param beInitiated
     */
    public void doTop(String jcnid, String syvariaPid, String beInitiated) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // Pins the single conversation named by beInitiated through pin.ujson; the reply uses the
        // same ImDelPersonDatas class as a delete.
        getModel().setIdentify("pin");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "chat");
        map_string.put("package", "/person/message");
        map_string.put("im", "/im/conv/pin.ujson");
        Map<String, String> map_bean = new HashMap<>();
        map_bean.put("beInitiated", beInitiated);
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * 取消向上
     *
     * @param jcnid
     * @param syvariaPid
     * @param beInitiated
     */
    public void doCancelTop(String jcnid, String syvariaPid, String beInitiated) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        // Mirrors doTop with the unpin tag and unpin.ujson, so the two calls differ only in tag
        // and route.
        getModel().setIdentify("unpin");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "chat");
        map_string.put("package", "/person/message");
        map_string.put("im", "/im/conv/unpin.ujson");
        Map<String, String> map_bean = new HashMap<>();
        map_bean.put("beInitiated", beInitiated);
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    /**
     * Marks all conversations read. It uses its own action and the package /mobile/im/conv with no
     * im key, and it sends an empty second map.
     */
    public void doReadAll(String jcnid, String syvariaPid) {
        emptyParams();
        getModel().setJcnid(jcnid);
        getModel().setSyvariaPid(syvariaPid);
        getModel().setIdentify("markAllRead");
        getModel().setServerAddress(RequestType.ADDRESS_PERSON);
        getModel().setApiInterface(Api.ADDRESS);
        getModel().setMethod("POST_JSON_PERSON");
        Map<String, String> map_string = new HashMap<>();
        map_string.put("action", "markAllRead");
        map_string.put("package", "/mobile/im/conv");
        Map<String, String> map_bean = new HashMap<>();
        getModel().setJsonString(OkGoModel.convertJson(map_string, map_bean));
        accessServer();
    }

    @Override
    public void serverResponse(String response, String identify) {
        // Dispatches on the tag that the request method set. A tag with no case here, such as
        // validSession, leaves the view untouched, and a null tag would throw NullPointerException
        // in a String switch.
        switch (identify) {
            case "getwithme":
                ImHomeWithMePersonDatas datas = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
                getView().getIMHomeWithMeData(datas);
                break;
            case "markAllRead":
                // The markAllRead reply is parsed with LoginOutPersonData, not with one of the IM
                // data classes.
                LoginOutPersonData bean3 = GsonUtil.GsonToBean(response, LoginOutPersonData.class);
                getView().doAllReMark(bean3);
                break;
            case "updataconversation":
                ImHomeWithMePersonDatas datas2 = GsonUtil.GsonToBean(response, ImHomeWithMePersonDatas.class);
                // Passes both the parsed data and the list stored by updataConversation, so the
                // view can match the server reply against the list it sent.
                getView().updataConversation(datas2, mList);
                break;
            case "delconversation":
                ImDelPersonDatas bean = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
                getView().delConversationData(bean);
                break;
            case "pin":
                ImDelPersonDatas bean1 = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
                getView().doTop(bean1);
                break;
            case "unpin":
                ImDelPersonDatas bean2 = GsonUtil.GsonToBean(response, ImDelPersonDatas.class);
                getView().doCancelTop(bean2);
                break;
        }
    }
}
