/*
 * View callback that receives the NativeResumeModifySuccessData result after self data is posted.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SelfV_Person extends IMvpView {
    public void postSelfData(NativeResumeModifySuccessData datas);
}
