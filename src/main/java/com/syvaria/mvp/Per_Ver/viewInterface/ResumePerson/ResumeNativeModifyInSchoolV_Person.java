/*
 * View contract whose single callback, postInschool, hands a NativeResumeModifySuccessData result
 * to the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeModifyInSchoolV_Person extends IMvpView {
    void postInschool(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
