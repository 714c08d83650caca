/*
 * View contract with six callbacks, each taking a single result object of its own type. The
 * stopJob callback has the same name and StopJobDatas argument as the one in JobFragmentV, so one
 * implementation could satisfy both contracts with a single method.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobDetailsV extends IMvpView {
    void doJobDel(JobDeleteData jobDeleted);

    void getJobDetails(JobDetailsDatas jobDetails);

    void getRepublish(RepublishDatas republish);

    void stopJob(StopJobDatas stopJobDatas);

    void getRecycData(RecycJobDatas recycJobDatas);

    void canRecover(CanRecover canRecover);
}
