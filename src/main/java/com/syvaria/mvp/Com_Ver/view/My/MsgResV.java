/*
 * MVP view contract with one callback taking MsgResDatas.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.MsgResDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MsgResV extends IMvpView {
    void getMsgRes(MsgResDatas msgResDatas);
}
