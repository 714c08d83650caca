/*
 * MVP view contract with three callbacks. It reuses CompanyLicenceDatas from CompanyLicenceV,
 * UpDataLogo from ModifyCompanyMessageV and the shared FavoriteSusseccData outcome type.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyCompanyLicenceV extends IMvpView {
    void getCompanyLicenceData(CompanyLicenceDatas companyLicenceDatas);
    void  upLicence(UpDataLogo upDataLogo);
    void  upCompanyLicence(FavoriteSusseccData favoriteSusseccData);

}
