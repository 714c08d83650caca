/*
 * View contract mirroring the education one: postWorkData and delWorkData both take
 * NativeResumeModifySuccessData, so the method name alone separates post and delete results.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeModifyWorkV_Person extends IMvpView {
    void postWorkData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
    void delWorkData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
