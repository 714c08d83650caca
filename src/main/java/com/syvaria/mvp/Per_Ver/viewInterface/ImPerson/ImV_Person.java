/*
 * Defines the conversation-list view contract, which receives session validity, home data,
 * deletion, pin changes and the mark-all result as typed objects.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ImPerson;

import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.basemvp.view.IMvpView;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

// im 的主页面接口定义
public interface ImV_Person extends IMvpView {

    void getVaildSession(ValidSessionData data);

    void getIMHomeWithMeData(ImHomeWithMePersonDatas mImHomeWithMePersonDatas);

    /**
     * Delivers the server-side ImHomeWithMePersonDatas together with the Tencent IM SDK's
     * V2TIMConversation list in a single call.
     */
    void updataConversation(ImHomeWithMePersonDatas imHomeWithMePersonDatas, List<V2TIMConversation> value);

    void delConversationData(ImDelPersonDatas imDelPersonDatas);

    void doTop(ImDelPersonDatas imDelPersonDatas);

    void doCancelTop(ImDelPersonDatas imDelPersonDatas);

    void doAllReMark(LoginOutPersonData loginOutPersonData);

}
