/*
 * View contract whose single callback hands a NoViewDatas payload to the implementing screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 通过面试列表
 * <p/>
 */
public interface InterviewPassV extends IMvpView {
    public void getInterviewPassDatas(NoViewDatas entity);
}
