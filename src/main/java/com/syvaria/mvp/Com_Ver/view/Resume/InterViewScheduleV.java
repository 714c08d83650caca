/*
 * View contract whose single callback delivers an InterviewScheduleDatas payload to the
 * implementing IMvpView screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.InterviewScheduleDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 面试中列表
 * <p/>
 */
public interface InterViewScheduleV extends IMvpView {
    public void getInterViewScheduleDatas(InterviewScheduleDatas entity);
}
