/*
 * MVP view contract with three callbacks. One takes ModifyCompanyMessageDatas, while the other two
 * take FavoriteSusseccData and UpDataLogo, the same types ModifyCompanyLicenceV receives.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCompanyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyCompanyMessageV extends IMvpView {
    void getCompanyMessageData(ModifyCompanyMessageDatas modifyCompanyMessageDatas);
    void upCompanyMessage(FavoriteSusseccData favoriteSusseccData);
    void upDataLogo(UpDataLogo upDataLogo);
}
