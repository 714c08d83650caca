/*
 * View contract with six callbacks that all take the same ModifyUserNameDatas type. Because the
 * argument type is shared, only the method being called tells an implementation which result it
 * has received.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyV extends IMvpView {
    void ModifyUserName(ModifyUserNameDatas modifyUserNameDatas);

    void ModifyLinkMan(ModifyUserNameDatas modifyUserNameDatas);

    void ModifyPassWord(ModifyUserNameDatas modifyUserNameDatas);

    void ModifyPhone(ModifyUserNameDatas modifyUserNameDatas);

    void ModifyTel(ModifyUserNameDatas modifyUserNameDatas);

    void ModifyEmail(ModifyUserNameDatas modifyUserNameDatas);
}
