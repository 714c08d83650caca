/*
 * View contract that delivers a SearchValuesData payload through its single getSearch callback.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.SearchValuesData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SearchValuesV extends IMvpView {
    public void getSearch(SearchValuesData entity);
}
