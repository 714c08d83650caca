/*
 * MVP view contract with four callbacks, where one takes ProvinceDatas and three share
 * ProvinceCityDatas. An implementer distinguishes those three results only by which method was
 * called.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AreaSingleChooseV extends IMvpView {
    void getProvince(ProvinceDatas provinceDatas);
    void getProvinceCityData(ProvinceCityDatas provinceCityDatas);
    void getProvinceThreeCityData(ProvinceCityDatas provinceCityDatas);
    void getLocalArea(ProvinceCityDatas provinceCityDatas);
}
