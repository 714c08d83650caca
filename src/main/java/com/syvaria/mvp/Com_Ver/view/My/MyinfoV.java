/*
 * MVP view contract with four callbacks. doBindAccount takes BindAccountForLoginDatas rather than
 * the BindAccountDatas that BindAccountV uses, and unBindWeChat reuses the shared
 * FavoriteSusseccData type.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.BindAccountForLoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyinfoV extends IMvpView {
    void MyInfo(MyInfoDatas myInfoDatas);
    void LogOut(LogOutDatas logOutDatas);
    void  doBindAccount(BindAccountForLoginDatas bindAccountForLoginDatas);
    void  unBindWeChat(FavoriteSusseccData favoriteSusseccData);
}
