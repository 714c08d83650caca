package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * Receives the reply to sending a resume to an outside email address.
 */
public interface ResumeForwordV_Person extends IMvpView {
    void outSendResume(LoginOutPersonData data);
}
