/*
 * View contract with three callbacks, each receiving a different type: ResumeNativeDatas,
 * ResuemTipsDatas and PerResumeIdData. getResumeTips shares its signature with ResumeTipsV, so one
 * method can implement both.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeV extends IMvpView {
    void getNativeResumeDatas(ResumeNativeDatas resumeNativeDatas);

    void getResumeTips(ResuemTipsDatas resuemTipsDatas);

    void getPerResumeId(PerResumeIdData data);
}
