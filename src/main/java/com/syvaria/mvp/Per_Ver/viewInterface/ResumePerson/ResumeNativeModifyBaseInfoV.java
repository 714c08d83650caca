/*
 * View contract with two callbacks: postBaseInfoData receives NativeResumeModifySuccessData and
 * getPhoneNum receives GetPhoneNumData. Each returns nothing, so the view acts on the argument.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.GetPhoneNumData;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeModifyBaseInfoV extends IMvpView {

    void postBaseInfoData(NativeResumeModifySuccessData nativeResumeModifySuccessData);
    void getPhoneNum(GetPhoneNumData getPhoneNumData);
}
