/*
 * View contract with one callback receiving a DepartMentDatas result object.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface DepartMentV extends IMvpView {
    void getDepartMent(DepartMentDatas departMentDatas);
}
