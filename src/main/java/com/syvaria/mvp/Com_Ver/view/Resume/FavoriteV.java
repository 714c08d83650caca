/*
 * View contract whose one callback delivers a NoViewDatas payload to the implementing IMvpView
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 收藏夹列表
 * <p/>
 */
public interface FavoriteV extends IMvpView {
    public void getFavoriteData(NoViewDatas entity);
}
