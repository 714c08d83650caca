/*
 * View contract with a job-list callback and a stopJob callback whose signature matches the one in
 * JobDetailsV.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobFragmentV extends IMvpView {
    void getJobList(JobFragmentDatas jobFragmentDatas);

    void stopJob(StopJobDatas stopJobDatas);
}
