/*
 * View contract with one callback, modifyApply, that receives the shared
 * NativeResumeModifySuccessData result type.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyApplyV extends IMvpView {
    void modifyApply(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
