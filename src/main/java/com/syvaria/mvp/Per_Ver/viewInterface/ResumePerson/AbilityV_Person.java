/*
 * View contract with one callback receiving NativeResumeModifySuccessData, the same type the
 * education, work and language contracts use.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AbilityV_Person extends IMvpView {
    void postAbilityData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
