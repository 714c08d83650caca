/*
 * View contract with four callbacks over three types. doRefresh takes ResumeRefreshPersonDatas and
 * getRefreshData takes ResumeRefreshPersonData; these are separate imported types that differ only
 * by a trailing s. doApplyForRefresh and doLoginForRefresh both take LoginOutPersonData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeRefreshV_Person extends IMvpView {
    void doRefresh(ResumeRefreshPersonDatas resumeRefreshPersonDatas);

    void doApplyForRefresh(LoginOutPersonData loginOutPersonData);

    void getRefreshData(ResumeRefreshPersonData resumeRefreshPersonData);

    void doLoginForRefresh(LoginOutPersonData loginOutPersonData);
}
