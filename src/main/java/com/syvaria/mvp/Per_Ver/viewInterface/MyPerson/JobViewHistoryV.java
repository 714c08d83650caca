/*
 * View contract whose single callback hands a JobViewHistoryDatas object to the view and returns
 * nothing.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.JobViewHistoryDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobViewHistoryV extends IMvpView {
    void getJobViewHistoryData(JobViewHistoryDatas jobViewHistoryDatas);
}
