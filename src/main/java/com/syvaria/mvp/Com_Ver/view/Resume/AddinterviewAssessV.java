/*
 * View contract with one callback that delivers a FavoriteSusseccData result to the implementing
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AddinterviewAssessV extends IMvpView {
    public void doInterviewAssess(FavoriteSusseccData entity);
}
