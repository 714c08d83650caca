/*
 * View contract whose single callback, getResumeForwordHisData, receives a
 * ResumeForwordHisDataPerson and returns nothing.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeForwordHisDataPerson;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeForwordHisV_Person extends IMvpView {

    void getResumeForwordHisData(ResumeForwordHisDataPerson resumeForwordHisDataPerson);
}
