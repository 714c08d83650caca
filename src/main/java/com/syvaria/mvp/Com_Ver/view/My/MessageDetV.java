/*
 * MVP view contract whose single callback receives a MessageDetDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MessageDetV extends IMvpView {
    void getMesgDet(MessageDetDatas messageDetDatas);
}
