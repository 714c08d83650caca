package com.syvaria.mvp.view;

import com.syvaria.mvp.Datas.CanRecover;
import com.syvaria.mvp.Datas.JobDeleteData;
import com.syvaria.mvp.Datas.JobDetailsDatas;
import com.syvaria.mvp.Datas.RecycJobDatas;
import com.syvaria.mvp.Datas.RepublishDatas;
import com.syvaria.mvp.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * Each callback takes its own result type, so an implementation must handle all six job outcomes
 * separately.
 */
public interface JobDetailsV extends IMvpView {
    void doJobDel(JobDeleteData jobDeleted);

    void getJobDetails(JobDetailsDatas jobDetails);

    void getRepublish(RepublishDatas republish);

    void stopJob(StopJobDatas stopJobDatas);

    void getRecycData(RecycJobDatas republish);

    void canRecover(CanRecover canRecover);
}
