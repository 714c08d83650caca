/*
 * MVP view contract with two callbacks, one for LoginDatas and one for WeChatDatas. LoginJson
 * matches the same-named callback in MyV2V.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.WeChatDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface LoginV extends IMvpView {
    void LoginJson(LoginDatas loginDatas);
    void getWeChatLogin(WeChatDatas weChatDatas);

}
