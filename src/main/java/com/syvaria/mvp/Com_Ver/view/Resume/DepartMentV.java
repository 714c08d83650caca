/*
 * View contract that receives DepartMentDatas through its one callback.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface DepartMentV extends IMvpView {
    public void getDepartMent(DepartMentDatas entity);
}
