/*
 * View contract whose single callback takes the same DepartMentDatas type that DepartMentV
 * receives.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface RefreshJobDepartMentV extends IMvpView {
    void getRefreshJobDepartMent(DepartMentDatas departMentDatas);
}
