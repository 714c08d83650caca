/*
 * Defines the nearby-jobs view contract, where first-page and next-page results arrive with
 * distinct types. isNearbyCity reuses LoginOutPersonData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NearbyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageNearByPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 附近主页面
public interface NearbyV_Person extends IMvpView {

    void getNearbyDatas(NearbyPersonDatas data);

    void isNearbyCity(LoginOutPersonData data);

    void getNextPageSearchResultData(NextPageNearByPersonData data);

}
