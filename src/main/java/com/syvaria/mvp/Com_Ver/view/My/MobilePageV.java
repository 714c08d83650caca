/*
 * MVP view contract with one callback that takes a MobileDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MobilePageV extends IMvpView {
    void  getMobilePage(MobileDatas mobileDatas);
}
