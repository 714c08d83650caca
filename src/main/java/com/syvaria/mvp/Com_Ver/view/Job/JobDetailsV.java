/*
 * MVP view contract with six callbacks, each receiving its own data type. An implementer can
 * therefore tell the results apart by method and by payload type rather than by inspecting one
 * shared object.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobDetailsV extends IMvpView {
    void  getJobDetails(JobDetailsDatas jobDetailsDatas);
    void  stopJob(StopJobDatas stopJobDatas);
    void  doJobDel(JobDeleteData jobDeleteData);
    void  canRecover(CanRecover canRecover);
    void  getRepublish(RepublishDatas republishDatas);
    void  getRecycData(RecycJobDatas recycJobDatas);
}
