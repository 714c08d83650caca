/*
 * MVP view contract with two callbacks, one receiving IndustryFatherData and one receiving
 * IndustrySonData.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.IndustryFatherData;
import com.syvaria.mvp.Com_Ver.Datas.IndustrySonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SingleIndustryV extends IMvpView {
    void  getIndustryFatherData(IndustryFatherData industryFatherData);
    void  getIndustrySonDatas(IndustrySonData industrySonData);
}
