/*
 * MVP view contract whose six callbacks all take ModifyUserNameDatas, so the payload type does not
 * say which field changed. The implementer knows that only from which method is invoked.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyV extends IMvpView {
    void ModifyUserName(ModifyUserNameDatas modifyUserNameDatas);
    void ModifyLinkMan(ModifyUserNameDatas modifyUserNameDatas);
    void ModifyTel(ModifyUserNameDatas modifyUserNameDatas);
    void ModifyPhone(ModifyUserNameDatas modifyUserNameDatas);
    void ModifyEmail(ModifyUserNameDatas modifyUserNameDatas);
    void ModifyPassWord(ModifyUserNameDatas modifyUserNameDatas);
}
