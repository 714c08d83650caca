/*
 * MVP view contract with seven callbacks that mix types from Com_Ver and Per_Ver. LoginJson
 * matches LoginV and onUpdata matches MoreSettingV. getChannelDatas takes PushChannelDatas while
 * bindChannelDatas takes LoginOutPersonData, and an implementer must provide all seven.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyV2V extends IMvpView {
    void InitAPIJson(InitDatas initDatas);
    void LoginJson(LoginDatas loginDatas);
    void getMyDatas(MyDatas myDatas);
    void getChannelDatas(PushChannelDatas pushChannelDatas);
    void  bindChannelDatas(LoginOutPersonData  loginOutPersonData);
    void  onUpdata(UpdataDatas updataDatas);
    void  onUploadLog(FavoriteSusseccData favoriteSusseccData);
}
