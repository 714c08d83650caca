/*
 * View contract whose one callback passes a JobReleasePushDatas result on to the implementing
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyJobInfoV extends IMvpView {

    void getJobReleasePushData(JobReleasePushDatas jobReleasePushDatas);

}
