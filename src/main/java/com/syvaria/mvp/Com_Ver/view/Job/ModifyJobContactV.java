/*
 * View contract whose single callback hands a JobReleasePushDatas result to the implementing
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyJobContactV extends IMvpView {
    void pushContactData(JobReleasePushDatas jobReleasePushDatas);
}
