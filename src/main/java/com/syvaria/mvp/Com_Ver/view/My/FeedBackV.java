/*
 * MVP view contract with one callback that receives a FeedBackDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface FeedBackV extends IMvpView {
    void getFeedBackData(FeedBackDatas feedBackDatas);
}
