/*
 * Defines the nearby-filter view contract, with one callback for the loaded config and one for the
 * save outcome, each using its own data type.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NearByCfgPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.SaveNearbyCfgPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 附近筛选
public interface NearbyScreenV_Person extends IMvpView {

    void getNearByCfg(NearByCfgPersonDatas data);

    void saveNearByCfg(SaveNearbyCfgPersonDatas data);

}
