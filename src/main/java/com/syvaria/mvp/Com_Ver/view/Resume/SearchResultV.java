/*
 * View contract that delivers a SearchDatas payload through its single doSearch callback.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.SearchDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SearchResultV extends IMvpView {
    public void doSearch(SearchDatas entity);
}
