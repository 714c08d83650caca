/*
 * View contract with two callbacks, one for each result type. getResumeIdAndName matches the
 * signature in ApplicationPagerV_Person, so a single method can implement both.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.InterviewInvationPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface InterviewInvationV_Person extends IMvpView {
    void getInterviewInvatationDatas(InterviewInvationPersonDatas datas);

    void getResumeIdAndName(ResumeIdAndNamePersonData resumeIdAndNamePersonData);

}
