/*
 * Defines the subscription view contract, with first-page and next-page results as distinct types.
 * getPerResumeId shares PerResumeIdData with the search-result and job-detail contracts.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NextPageSubscribePersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 订阅主界面
public interface SubscribeV_Person extends IMvpView {

    void getSubscribeData(SubscribePersonDatas data);

    void getPerResumeId(PerResumeIdData data);

    void getNextPageSearchResultData(NextPageSubscribePersonData data);

}
