/*
 * MVP view contract with one callback that receives a DepartMentDatas result.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface RefreshJobDepartMentV extends IMvpView {
    void getRefreshJobDepartMent(DepartMentDatas departMentDatas);
}
