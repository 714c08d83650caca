/*
 * View contract whose one callback, postProjectExpData, passes a NativeResumeModifySuccessData
 * into the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ProjectExpV_Person extends IMvpView {
    void postProjectExpData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
