/*
 * Defines the search-input view contract; getSearchValues and getSearchHotRecommendDatas both take
 * SearchValueHotRecommendDatas, while list results come as SearchDatas.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchValueHotRecommendDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 搜索
public interface SearchValuesV_Persosn extends IMvpView {

    void getSearchValues(SearchValueHotRecommendDatas data);

    void getSearchListData(SearchDatas data);

    void getSearchHotRecommendDatas(SearchValueHotRecommendDatas data);

}
