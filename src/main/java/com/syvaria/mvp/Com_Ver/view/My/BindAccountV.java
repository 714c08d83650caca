/*
 * MVP view contract with a single callback receiving a BindAccountDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.BindAccountDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface BindAccountV extends IMvpView {
    void doBindAccount(BindAccountDatas bindAccountDatas);
}
