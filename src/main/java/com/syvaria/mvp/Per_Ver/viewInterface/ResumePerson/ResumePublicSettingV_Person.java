/*
 * View contract with two callbacks: getResumePublicData receives ResumePublicSettingDatas, and
 * modifyResumePublicSetting receives the shared LoginOutPersonData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePublicSettingDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumePublicSettingV_Person extends IMvpView {

    void getResumePublicData(ResumePublicSettingDatas resumePublicSettingDatas);

    void modifyResumePublicSetting(LoginOutPersonData loginOutPersonData);
}
