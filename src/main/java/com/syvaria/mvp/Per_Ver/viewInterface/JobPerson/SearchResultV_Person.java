/*
 * Defines the search-result view contract, which takes first-page and next-page results as
 * distinct types, plus résumé id and location data.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.LocationPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NextPageSearchResultPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SearchResultPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 搜索结果
public interface SearchResultV_Person extends IMvpView {

    void getSearchDatas(SearchResultPersonData data);

    void getNextPageSearchResultData(NextPageSearchResultPersonData data);

    void getPerResumeId(PerResumeIdData data);

    /**
     * LocationPersonData is taken by no other contract in these files.
     */
    void getPerLocation(LocationPersonData data);

}
