/*
 * View contract that delivers a NoViewDatas payload through getNoViewDatas.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface NoViewFragmentV extends IMvpView {
    public void getNoViewDatas(NoViewDatas entity);
}
