/*
 * View contract with callbacks for user name, email and password changes. All three take
 * LoginOutPersonData, so each result is identified by which method is called.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyV_Person extends IMvpView {

    void modifyUserName(LoginOutPersonData loginOutPersonData);

    void modifyEmail(LoginOutPersonData loginOutPersonData);

    void modifyPassword(LoginOutPersonData loginOutPersonData);
}
