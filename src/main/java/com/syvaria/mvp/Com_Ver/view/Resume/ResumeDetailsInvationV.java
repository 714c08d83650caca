/*
 * View contract with three callbacks, each taking a different payload: DetailsInvatationInfo, a
 * FavoriteSusseccData result, and InvatationCompanyDatas. Nothing in the interface fixes an order
 * among them.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DetailsInvatationInfo;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InvatationCompanyDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeDetailsInvationV extends IMvpView{
    public void  getInvatationInfo(DetailsInvatationInfo entity);
    public void  doInvatation(FavoriteSusseccData entity);
    public void  getInvatationCompanyInfo(InvatationCompanyDatas entity);
}
