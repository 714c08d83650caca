/*
 * View contract whose one callback takes FeedBackDatas, a type imported from the Com_Ver package
 * rather than Per_Ver.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface FeedBackV_Person extends IMvpView {
    void getFeedBackData(FeedBackDatas feedBackDatas);
}
