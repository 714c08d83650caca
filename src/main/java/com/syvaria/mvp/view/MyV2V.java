package com.syvaria.mvp.view;

import com.syvaria.mvp.Datas.InitDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * Single callback that receives the init reply.
 */
public interface MyV2V extends IMvpView {
    void InitAPIJson(InitDatas initDatas);
}
