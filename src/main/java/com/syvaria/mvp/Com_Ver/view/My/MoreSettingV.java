/*
 * MVP view contract with two callbacks. onUpdata mirrors MyV2V, and the second callback reuses
 * LoginOutPersonData from Per_Ver.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MoreSettingV extends IMvpView {
    void onUpdata(UpdataDatas updataDatas);
    void  getOpenPushServices(LoginOutPersonData loginOutPersonData);
}
