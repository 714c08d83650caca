/*
 * View contract that receives a TestData payload through a single callback.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.TestData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeAssessV extends IMvpView {
    public void getResumeAssessData(TestData entity);
}
