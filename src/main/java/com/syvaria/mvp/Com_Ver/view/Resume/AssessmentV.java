/*
 * View contract whose single callback hands a NoViewDatas payload to the implementing IMvpView
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 未读测评列表
 * <p/>
 */
public interface AssessmentV extends IMvpView {
    public void getAssessmentDatas(NoViewDatas entity);
}
