/*
 * View contract with two callbacks: one takes LoginOutPersonData, the other UpdataDatas, a type
 * imported from the Com_Ver package.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MoreSettingV_Person  extends IMvpView {
    void getOpenPushServices(LoginOutPersonData loginOutPersonData);

    void getUpdate(UpdataDatas updataDatas);
}
