/*
 * Defines the subscription-filter view contract; both callbacks take LoginOutPersonData, so the
 * method called identifies the action.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 订阅筛选条件
public interface SubscribeScreenV_Person extends IMvpView {

    void modifyScreenSetting(LoginOutPersonData data);

    void switchSubscribe(LoginOutPersonData data);

}
