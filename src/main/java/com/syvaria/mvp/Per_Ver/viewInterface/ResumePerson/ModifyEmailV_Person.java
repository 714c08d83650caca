/*
 * View contract with two callbacks, modifyEmail and getVerifyCode. Both take LoginOutPersonData,
 * so only the method name distinguishes the two results.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyEmailV_Person extends IMvpView {
    void modifyEmail(LoginOutPersonData loginOutPersonData);

    void getVerifyCode(LoginOutPersonData loginOutPersonData);
}
