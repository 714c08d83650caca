/*
 * View contract whose single callback, postLanguageData, passes a NativeResumeModifySuccessData
 * into the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface LanguageV_Person extends IMvpView {

    void postLanguageData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
