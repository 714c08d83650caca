/*
 * MVP view contract with two callbacks, and stopJob shares StopJobDatas with JobDetailsV.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobFragmentV extends IMvpView {
    void getJobList(JobFragmentDatas jobFragmentDatas);
    void stopJob(StopJobDatas stopJobDatas);
}
