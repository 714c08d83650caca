/*
 * View contract with one callback that passes a NoViewDatas payload to the implementing screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 不合适的人才简历列表
 * <p/>
 */
public interface NoPassV extends IMvpView {
    public void getNoPassData(NoViewDatas entity);
}
