/*
 * MVP view contract with five callbacks. One receives the ImHomeWithMePersonDatas payload, three
 * share the ImDelPersonDatas type, and one pairs the home payload with SDK conversations. An
 * implementer therefore tells those three results apart only by which method was invoked.
 */
package com.syvaria.mvp.Com_Ver.view.Im;

import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public interface ImV_Com extends IMvpView {
    void  getIMHomeWithMeData(ImHomeWithMePersonDatas imHomeWithMePersonDatas);
    void  delConversationData(ImDelPersonDatas imDelPersonDatas);
    void  doTop(ImDelPersonDatas imDelPersonDatas);
    void  doCancelTop(ImDelPersonDatas imDelPersonDatas);
    /**
     * It is the only callback here that also receives a List of V2TIMConversation objects
     * alongside the home payload.
     */
    void   updataConversation(ImHomeWithMePersonDatas imHomeWithMePersonDatas, List<V2TIMConversation> v2TIMConversations);
}
