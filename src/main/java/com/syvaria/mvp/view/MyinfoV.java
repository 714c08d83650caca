/*
 * View contract with two callbacks, receiving MyInfoDatas and LogOutDatas results respectively.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyinfoV extends IMvpView {
    void MyInfo(MyInfoDatas myInfoDatas);
    void LogOut(LogOutDatas logOutDatas);
}
