/*
 * Defines the newest-jobs view contract, which delivers the first page as NewestDatas and later
 * pages as NextPageNewestPersonData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.NewestDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageNewestPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 最新主页面
public interface NewestV_Person extends IMvpView {

    void getNewestDatas(NewestDatas data);

    void getNextPageSearchResultData(NextPageNewestPersonData data);

}
