/*
 * View contract whose single callback hands a NoViewDatas payload to the implementing IMvpView
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 待面试列表
 * <p/>
 */
public interface WaitForInterviewV extends IMvpView {
    public void getInvitationInterViewData(NoViewDatas entity);
}
