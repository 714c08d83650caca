/*
 * View contract whose one callback delivers a ResumeIdAndNamePersonData; InterviewInvationV_Person
 * declares the same method signature.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ApplicationPagerV_Person extends IMvpView {
    void getResumeIdAndName(ResumeIdAndNamePersonData resumeIdAndNamePersonData);
}
