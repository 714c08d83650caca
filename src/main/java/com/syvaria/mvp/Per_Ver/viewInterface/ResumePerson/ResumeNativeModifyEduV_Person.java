/*
 * View contract with postEduData and delEduData, which both take NativeResumeModifySuccessData, so
 * post and delete results differ only by which method is called.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeModifyEduV_Person extends IMvpView {
    void postEduData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
    void delEduData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
