/*
 * View contract with one callback, doLoginBind, that hands a LoginOutPersonData result to the
 * view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AccountBindLoginV_Person extends IMvpView {
    void doLoginBind(LoginOutPersonData loginOutPersonData);
}
