/*
 * View contract whose one callback delivers DepartMentDatas, with the same signature as
 * DepartMentV.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.DepartMentDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeDepartMentV extends IMvpView {
    public void getDepartMent(DepartMentDatas entity);
}
