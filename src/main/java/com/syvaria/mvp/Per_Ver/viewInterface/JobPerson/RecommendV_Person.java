/*
 * Defines the recommended-jobs view contract, whose first page reuses NewestDatas, the type
 * NewestV_Person receives, while later pages use NextPageRecommedPersonData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NewestDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageRecommedPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 推荐主页面
public interface RecommendV_Person extends IMvpView {

    void getRecommendDatas(NewestDatas data);

    void getNextPageSearchResultData(NextPageRecommedPersonData data);

}
