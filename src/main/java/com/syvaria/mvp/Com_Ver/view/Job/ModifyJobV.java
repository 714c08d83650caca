/*
 * View contract whose single callback passes a CheckPosNameDatas result to the implementing
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.CheckPosNameDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyJobV extends IMvpView {
    void checkPosName(CheckPosNameDatas checkPosNameDatas);
}
