/*
 * MVP view contract with two callbacks. Licence data arrives as CompanyLicenceDatas, and the
 * resubmit outcome uses FavoriteSusseccData, a type other view contracts share.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface CompanyLicenceV extends IMvpView {
    void getCompanyLicenceData(CompanyLicenceDatas companyLicenceDatas);
    void getReSubmit(FavoriteSusseccData favoriteSusseccData);
}
