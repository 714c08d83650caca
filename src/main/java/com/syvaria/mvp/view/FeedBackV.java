/*
 * View contract with two callbacks: one receives a PresonInitData object, the other a
 * FeedBackDatas result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Datas.PresonInitData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface FeedBackV extends IMvpView {
    void getInit(PresonInitData initData);
    void getFeedBackData(FeedBackDatas feedBackDatas);
}
