package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * The parameter type is LoginOutPersonData despite its interviewInvationPersonDatas name.
 */
public interface ResumeForwordV_Person extends IMvpView {
    void outSendResume(LoginOutPersonData interviewInvationPersonDatas);
}
