/*
 * View contract with three callbacks. getBlackList receives BlackListPersonData, while
 * addBlackList and delBlackList both receive LoginOutPersonData, so those two results are told
 * apart by method, not by type.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.BlackListPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeBlackListV_Person extends IMvpView {
    void getBlackList(BlackListPersonData blackListPersonData);

    void addBlackList(LoginOutPersonData loginOutPersonData);

    void delBlackList(LoginOutPersonData loginOutPersonData);
}
