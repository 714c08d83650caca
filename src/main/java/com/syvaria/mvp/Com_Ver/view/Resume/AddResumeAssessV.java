/*
 * View contract that an implementing IMvpView screen fulfils to receive one FavoriteSusseccData
 * result.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 说明：企业新增测评邀请返回列表
 * <p/>
 */
public interface AddResumeAssessV extends IMvpView {
    public void doAddResumeAssess(FavoriteSusseccData entity);
}
