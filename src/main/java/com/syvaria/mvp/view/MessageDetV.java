/*
 * View contract with one callback receiving a MessageDetDatas result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MessageDetV extends IMvpView {

    void getMesgDet(MessageDetDatas messageDet);
}
