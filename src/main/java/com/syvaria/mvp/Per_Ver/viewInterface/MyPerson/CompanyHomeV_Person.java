/*
 * View contract with one callback receiving CompanyHomePersonDatas; the get prefix names a
 * delivery into the view, not a fetch.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.CompanyHomePersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface CompanyHomeV_Person extends IMvpView {
    void getCompanyHomeDatas(CompanyHomePersonDatas companyHomePersonDatas);
}
