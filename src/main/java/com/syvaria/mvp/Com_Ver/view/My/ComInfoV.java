/*
 * MVP view contract whose only callback receives a WebComInfoDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ComInfoV extends IMvpView {
    void getWebComInfo(WebComInfoDatas webComInfoDatas);
}
