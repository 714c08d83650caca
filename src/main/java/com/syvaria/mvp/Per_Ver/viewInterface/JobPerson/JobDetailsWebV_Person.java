/*
 * Defines the job-detail view contract, which receives apply, IM, résumé-id, detail, re-apply and
 * favorite results as typed objects.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.ApplySuccessAgainApplyDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobDetailsPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 主页岗位详情 操作
public interface JobDetailsWebV_Person extends IMvpView {

    void doApply(JobApplyPersonDatas data);

    /**
     * doFastApply and doFastApplyForIm both take DialogJobApplyPersonDatas, so the implementer
     * tells the two quick-apply paths apart by the method that is called, not by the data type.
     */
    void doFastApply(DialogJobApplyPersonDatas data);

    void getIMHomeWithMeData(ImHomeWithMePersonDatas data);

    void initIMData(InitImDatasForJob data);

    void getPerResumeId(PerResumeIdData data);


    void getJobDetails(JobDetailsPersonDatas data);


    void getApplySuccessAgainData(ApplySuccessAgainApplyDatas data);


    /**
     * Reuses LoginOutPersonData rather than a type of its own.
     */
    void doFavorite(LoginOutPersonData data);

    void doFastApplyForIm(DialogJobApplyPersonDatas data);
}
