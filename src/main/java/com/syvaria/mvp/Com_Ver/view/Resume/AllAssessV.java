/*
 * View contract that passes a ResumeAssessSuccessData result to an implementing IMvpView through
 * one callback.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeAssessSuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AllAssessV extends IMvpView{
    public void getResumeAssessData(ResumeAssessSuccessData entity);
}
