/*
 * View contract with one callback that receives a MobileDatas result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.MobileDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MobilePageV extends IMvpView {
    void getMobilePage(MobileDatas mobileData);
}
