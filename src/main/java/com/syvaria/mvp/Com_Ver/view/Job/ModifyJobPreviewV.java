/*
 * View contract with two separate callbacks, one delivering JobReleasePushDatas and the other
 * JobReleaseDatas. The implementing screen may receive either of them on its own.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyJobPreviewV extends IMvpView {

    void getPushJobDescData(JobReleasePushDatas jobReleasePushDatas);

    void getPosReleaseData(JobReleaseDatas jobReleaseDatas);

}
