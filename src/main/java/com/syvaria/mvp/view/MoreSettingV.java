/*
 * View contract with one callback receiving an UpdataDatas result object.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface  MoreSettingV extends IMvpView {
    void onUpdata(UpdataDatas updataDatas);
}
