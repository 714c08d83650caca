/*
 * View callbacks for email verification: one receives the verify result, the other the
 * code-request response.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface VerifyEmailV_Person extends IMvpView {
    public void verifyEmail(LoginOutPersonData datas);
    public void getVerifyCode(LoginOutPersonData datas);
}
