/*
 * View contract with one callback that receives a WebComInfoDatas result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.WebComInfoDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ComInfoV extends IMvpView {
    void getWebComInfo(WebComInfoDatas webComInfoDatas);
}
