/*
 * MVP view contract with two callbacks, one taking ChooseLogoDatas and one taking the SelectLogos
 * result type.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.ChooseLogoDatas;
import com.syvaria.mvp.Com_Ver.Datas.SelectLogos;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ChooseLogoV extends IMvpView {
    void getChooseLogoData(ChooseLogoDatas chooseLogoDatas);
    void selectLogos(SelectLogos selectLogos);
}
