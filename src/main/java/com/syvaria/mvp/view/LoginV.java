/*
 * View contract with a single callback receiving a LoginDatas result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface LoginV extends IMvpView {
    void LoginJson(LoginDatas loginInfo);
}
